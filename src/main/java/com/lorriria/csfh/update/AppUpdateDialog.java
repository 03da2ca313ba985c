/*
 * Builds a dialog offering a newer app version, with the version name in the title and the change
 * text as the message. The update button opens the download URL in whatever app handles it. The
 * dismiss listener runs the callback however the dialog goes away, so the caller's flow continues
 * after either button or a cancel.
 */
package com.lorriria.csfh.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the update's text; the update button opens the download address. However the dialog
 * closes, the callback goes on.
 */
public class AppUpdateDialog extends AlertDialog {

    public AppUpdateDialog(final Context context, final AppUpdateBean appUpdateBean, final DissmissCallback callback) {
        super(context);
        setTitle("发现新版本 " + appUpdateBean.versionName);
        setMessage(appUpdateBean.content);
        setButton(BUTTON_POSITIVE, "更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUpdateBean.downloadUrl)));
            }
        });
        // A null listener still shows the button; tapping it only dismisses the dialog, which
        // fires the dismiss callback.
        setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.dissmiss();
            }
        });
    }

    public interface DissmissCallback {
        void dissmiss();
    }
}
