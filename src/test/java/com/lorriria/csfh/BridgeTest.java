/*
 * Tests how MainActivity answers messages that the game engine sends over the native bridge. Each
 * test launches the app with GameTest.startGame and sends JSON messages with play. It then checks
 * the engine's outgoing messages, the views, the started Activities or the recorded analytics
 * events.
 */
package com.lorriria.csfh;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorriria.sdk.R;
import com.lorriria.sdk.activity.ModoWebviewActivity;
import com.reyun.sdk.ReYunTracking;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BridgeTest extends GameTest {

    @Test
    public void gameInitIsAnsweredWithTheAddress() throws Exception {
        // The init answer repeats the method and the callbackId and puts the game address under
        // data.url.
        startGame(true);
        play("{'method':'init','callbackId':'c1','params':{}}");
        assertEquals("{\"method\":\"init\",\"callbackId\":\"c1\",\"data\":{\"url\":\"http://game.example/csfh/index.html?lang=en\"}}", answer("c1"));
    }

    @Test
    public void runProgressMovesTheLoadingBarAndCloseLoadingHidesIt() throws Exception {
        MainActivity main = startGame(true);
        // proText and tipText go unchanged into the two text views, and the bar ends at cur, 40.
        play("{'method':'runProgress','params':{'total':100,'cur':40,'proText':'40%','tipText':'加载资源'}}");
        assertEquals(40, ((ProgressBar) main.findViewById(com.lorriria.csfh.R.id.progress_pb)).getProgress());
        assertEquals("40%", ((TextView) main.findViewById(com.lorriria.csfh.R.id.progress_tv)).getText().toString());
        assertEquals("加载资源", ((TextView) main.findViewById(com.lorriria.csfh.R.id.tips_tv)).getText().toString());
        // closeLoading has no params and no callbackId; it only hides the loading view.
        play("{'method':'closeLoading'}");
        assertEquals(View.GONE, main.findViewById(com.lorriria.csfh.R.id.loading_view).getVisibility());
    }

    @Test
    public void payOpensThePayPageWithTheOrderAndDeviceDetails() throws Exception {
        // Set before launch so that the pay URL's deviceType picks it up.
        ShadowBuild.setModel("Pixel 7 Pro");
        MainActivity main = startGame(true);
        // The order name mixes '&', spaces and non-ASCII text, and the notify URL has its own
        // query, so the pay URL must encode each value to keep them apart.
        play("{'method':'pay','params':{'orderId':'o1','openId':'u1','appId':'10001','orderName':'Gold & Gems 金币','orderAmount':'6',"
                + "'notifyUrl':'https://game.example/notify?id=1','signature':'s','timestamp':'t'}}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        String url = intent.getStringExtra(ModoWebviewActivity.URL);
        // The first query parameters come in a fixed order, so this prefix can be checked as plain
        // text, while the values after it are checked by decoding.
        assertTrue(url, url.startsWith("https://api.example/pay/init?cpOrderId=o1&openid=u1&appid=10001&orderName="));
        assertTrue(url, url.contains("&clid=1&") && url.contains("&androidId="));
        Uri uri = Uri.parse(url);
        // getQueryParameter decodes, so equality with the raw input shows each value survives
        // encoding and decoding.
        assertEquals("Gold & Gems 金币", uri.getQueryParameter("orderName"));
        assertEquals("6", uri.getQueryParameter("orderAmount"));
        assertEquals("https://game.example/notify?id=1", uri.getQueryParameter("notifyUrl"));
        assertEquals("Pixel 7 Pro", uri.getQueryParameter("deviceType"));
        // The Intent the bridge started is replayed into ModoWebviewActivity to check that it
        // loads exactly that URL.
        ModoWebviewActivity page = Robolectric.buildActivity(ModoWebviewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.pay_wb);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A false result means the WebView itself follows navigation to other pay pages instead of
        // handing it off.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.example/pay/confirm"));
    }

    @Test
    public void roleCreateAndAccountCreateReachAnalytics() throws Exception {
        startGame(true);
        play("{'method':'roleCreate','params':{'roleId':'42','roleName':'a','roleServer':'s1','roleLevel':1}}");
        play("{'method':'accountCreate','params':{'eventName':'firstRecharge'}}");
        // Launch records init and startup, roleCreate records register with the role id, and
        // accountCreate's eventName is recorded under the name event_1.
        assertEquals("[init:1, startup:, register:42, firstRecharge:event_1]", ReYunTracking.events.toString());
    }

    @Test
    public void unknownMethodIsLoggedAndNotAnswered() throws Exception {
        MainActivity main = startGame(true);
        // Neither an unknown method that has a callbackId nor text that isn't JSON gets any
        // answer, yet both are written to the console log.
        play("{'method':'dance','callbackId':'c9'}");
        play("not json");
        assertTrue(EgretNativeAndroid.last.sent.isEmpty());
        main.findViewById(com.lorriria.csfh.R.id.console_btn).performClick();
        String console = ((TextView) main.findViewById(com.lorriria.csfh.R.id.tv_memory)).getText().toString();
        assertTrue(console, console.contains("dance") && console.contains("not json"));
    }

    @Test
    public void consoleButtonShowsAndHidesMemoryAndLog() throws Exception {
        MainActivity main = startGame(true);
        View button = main.findViewById(com.lorriria.csfh.R.id.console_btn);
        TextView memory = main.findViewById(com.lorriria.csfh.R.id.tv_memory);
        assertEquals(View.GONE, memory.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, memory.getVisibility());
        // (?s) lets .* cross line breaks: the version and a memory figure in MB come first, and
        // the loaded address follows on a later line.
        assertTrue(memory.getText().toString(), memory.getText().toString().matches("(?s)v1\\.0\\.3  内存: [0-9.]+MB\n.*加载的地址：http://game.example/.*"));
        button.performClick();
        assertEquals(View.GONE, memory.getVisibility());
    }

    @Test
    public void pauseAndResumeReachTheEngineBackOnceShowsTheToastTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = startGame(true);
        // controller is the one startGame created, so pausing and resuming this Activity is passed
        // on to the engine.
        controller.pause();
        assertEquals("paused", EgretNativeAndroid.last.state);
        controller.resume();
        assertEquals("running", EgretNativeAndroid.last.state);
        // The same ACTION_DOWN event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // 2100 ms of looper time lets the two-second window lapse, so the second press shows the
        // toast again instead of exiting; hence two toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Throwing from checkExit turns System.exit into an exception the test can catch, and the
        // empty checkPermission lets everything else through; finally removes the manager so later
        // tests run normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press comes within two seconds of the second one. The exception stops onKeyDown
            // at System.exit, so the checks after it show that the Activity finished and the
            // engine stopped before the exit call.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertEquals("exited", EgretNativeAndroid.last.state);
    }
}
