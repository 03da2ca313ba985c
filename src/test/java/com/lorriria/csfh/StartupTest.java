/*
 * Tests MainActivity's launch sequence: the update check, the permission request, the choice of
 * preload folder and the engine start. It also covers recovery when the server can't be reached or
 * has no game config for the locale.
 */
package com.lorriria.csfh;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorriria.driverlibrary.preload.PreloadUtil;
import com.lorriria.stubs.StubServer;
import com.reyun.sdk.ReYunTracking;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends GameTest {

    @Test
    public void newerVersionShowsUpdateDialogWhoseClosingAsksForPermissions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 修复已知问题\n2. 优化加载速度", shadowOf(dialog).getMessage().toString());
        // No permission has been asked for yet: the update dialog comes first.
        assertEquals(null, shadowOf(main).getLastRequestedPermission());

        // Other Activities may start before the download, so the loop skips ahead to the first
        // ACTION_VIEW Intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download;
        do {
            download = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(download.getAction()));
        assertEquals("http://download.example/csfh-1.0.4.apk", download.getDataString());
        // After the download starts, the app still goes on to ask for permissions.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
    }

    @Test
    public void threePermissionAnswersStartTheEngineWithTheGameAddress() throws Exception {
        startGame(true);
        EgretNativeAndroid engine = EgretNativeAndroid.last;
        assertEquals("http://game.example/csfh/index.html?lang=en", engine.getUrl());
        assertEquals("running", engine.state);
        // With storage granted, the engine logs frames every 30 and preloads into a folder on
        // external storage.
        assertEquals(30, engine.config.fpsLogTime);
        assertTrue(engine.config.preloadPath.startsWith(Environment.getExternalStorageDirectory().getPath()));
        // Analytics init is the first event recorded.
        assertEquals(ReYunTracking.events.get(0), "init:1");
    }

    @Test
    public void deniedStoragePermissionStillStartsTheGameWithAnInternalPreloadFolder() throws Exception {
        MainActivity main = startGame(false);
        // With storage denied, preloading falls back to the app's files directory plus
        // "/preload/", and the engine uses that same path.
        assertEquals(main.getFilesDir().getPath() + "/preload/", PreloadUtil.preloadPath);
        assertEquals(PreloadUtil.preloadPath, EgretNativeAndroid.last.config.preloadPath);
    }

    @Test
    public void unreachableServerStillAsksForPermissionsAndATapOnTheTipsAsksAgain() throws Exception {
        // The server is stopped before launch, so the first requests fail; the app still asks for
        // permissions and then shows a message in the tips view.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerPermissions(main, true);
        TextView tips = main.findViewById(R.id.tips_tv);
        waitFor(() -> tips.getText().length() > 0);

        // With a server running again, a tap on the tips view retries and the engine starts.
        server = new StubServer(0).proxy();
        tips.performClick();
        waitFor(() -> EgretNativeAndroid.last != null);
    }

    @Test
    public void noGameConfigForTheLocaleShowsTheTips() throws Exception {
        // Both changes edit the shared server data, which the @After replacement undoes for the
        // next test.
        server.data.remove("latest");
        server.data.add("games", new JsonObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerPermissions(main, true);
        TextView tips = main.findViewById(R.id.tips_tv);
        waitFor(() -> tips.getText().length() > 0);
        // The status text is shown as is.
        assertEquals("HTTP 404", tips.getText().toString());
    }

    @Test
    public void roleLoginReachesTheServerAndAnalytics() throws Exception {
        MainActivity main = startGame(true);
        loginWithKeptAccount(main);
        // roleId is sent as a number and createTime as a string; the server records username, role
        // id and create time joined by colons, e.g. player1:11:1700000000.
        play("{'method':'roleLogin','callbackId':'2','params':{'roleId':11,'roleName':'a','roleServer':'s1','roleLevel':3,'createTime':'1700000000'}}");
        waitFor(() -> !server.roles.isEmpty());
        assertEquals("player1:11:1700000000", server.roles.get(0));
        assertTrue(ReYunTracking.events.contains("login:11"));
    }
}
