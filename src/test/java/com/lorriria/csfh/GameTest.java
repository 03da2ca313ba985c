/*
 * Base class for the Robolectric app tests: it keeps a fresh StubServer for each test, clears the
 * recorded engine and analytics objects, and offers helpers that act as the user and the game.
 * startGame must run before play, answer or loginWithKeptAccount, because they all use the engine
 * instance that the launch creates. Server callbacks are posted to the main looper, so the helpers
 * keep advancing that looper while they wait.
 */
package com.lorriria.csfh;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.sdk.util.SPUtil;
import com.lorriria.stubs.StubServer;
import com.reyun.sdk.ReYunTracking;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in (new for each test) and plays the user and the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Same order as the int array answerPermissions sends: the two storage permissions, then phone
     * state.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    static StubServer server;
    static ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).proxy();
    }

    @After
    public void restartServer() throws Exception {
        // Replaced after each test so that server data a test changed, as in StartupTest and
        // SdkTest, does not carry into the next test.
        server.stop();
        server = new StubServer(0).proxy();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void clearStandIns() {
        // Cleared so that startGame's wait for EgretNativeAndroid.last waits for this test's
        // engine, not one left by an earlier test.
        EgretNativeAndroid.last = null;
        ReYunTracking.events.clear();
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each of the 250 rounds idles 20 ms of looper time and then sleeps 20 ms of real time,
        // which gives request threads time to answer before the next idle.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Launches the app, closes the update dialog and answers the three permissions. */
    static MainActivity startGame(boolean grantStorage) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // The launch shows the update dialog first; its negative button closes it, and only after
        // that does the app ask for permissions.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        answerPermissions(main, grantStorage);
        waitFor(() -> EgretNativeAndroid.last != null);
        // Drops the Activities started during launch, so a test's getNextStartedActivity sees only
        // what it caused itself.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static void answerPermissions(MainActivity main, boolean grantStorage) throws Exception {
        // Request code 0 is sent back; phone state is granted every time, and the two storage
        // entries follow grantStorage.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        int storage = grantStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(0, PERMISSIONS, new int[]{storage, storage, PackageManager.PERMISSION_GRANTED});
    }

    /** The game logs in with the account that an earlier login kept. */
    static void loginWithKeptAccount(MainActivity main) throws Exception {
        // Keeping an account under LOCAL_USER lets the login below answer without opening the
        // login screen.
        SPUtil.getInstance(main).putString(ModoUtil.LOCAL_USER, "{\"username\":\"player1\",\"password\":\"secret1\"}");
        play("{'method':'login','callbackId':'login'}");
        // The answer is only waited for, not returned, so the caller knows login has finished
        // before it goes on.
        answer("login");
    }

    /** The game sends a message; single quotes stand for double ones. */
    static void play(String message) throws Exception {
        // Every single quote becomes a double quote, so message text can't contain an apostrophe.
        EgretNativeAndroid.last.sendToNative("sendToNative", message.replace('\'', '"'));
        // Idling runs what the message posted to the main thread; replies that depend on the
        // server still need answer or waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's answer to the game's message with that callbackId. */
    static String answer(String callbackId) throws Exception {
        // Matching the quoted pair keeps ids apart: for "c1" the pattern ends with the closing
        // quote, so an answer for "c10" does not match.
        final String id = "\"callbackId\":\"" + callbackId + "\"";
        final String[] found = new String[1];
        waitFor(() -> {
            for (String[] sent : EgretNativeAndroid.last.sent) {
                // Every sent message is scanned and the last match wins, so a repeated callbackId
                // gives the latest answer.
                if ("sendToJS".equals(sent[0]) && sent[1].contains(id)) {
                    found[0] = sent[1];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
