/*
 * The start: Robolectric stands in for the Android device. It starts the server stand-in, points
 * the code's base address at it, launches MainActivity, answers the update dialog and the
 * permission request as a user would, waits for the engine stand-in to start and prints what
 * the screen shows. Run it with the README's start command.
 */
package com.lorriria.stubs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorriria.csfh.MainActivity;
import com.lorriria.csfh.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).proxy();
        System.out.println("server stand-in on 127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tips = activity.findViewById(R.id.tips_tv);
        TextView progress = activity.findViewById(R.id.progress_tv);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

        for (int i = 0; i < 500 && EgretNativeAndroid.last == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("update dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
                System.out.println("the user closes it");
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (shadowOf(activity).getLastRequestedPermission() != null && !activity.checkPermission(permissions)) {
                System.out.println("the user grants the permissions");
                shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                activity.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tips: " + tips.getText());
        System.out.println("progress: " + progress.getText());
        System.out.println("engine: " + (EgretNativeAndroid.last == null ? "not started"
                : EgretNativeAndroid.last.state + " " + EgretNativeAndroid.last.getUrl()
                + ", preload " + EgretNativeAndroid.last.config.preloadPath));
    }
}
