/*
 * Base activity that checks whether runtime permissions are held and requests them. When the
 * results come back, it reports the outcome of each permission to one registered callback. Callers
 * should set the callback with setPremissionsCallback before calling requestPermissions, because
 * results that arrive while it is null are dropped.
 */
package com.lorriria.csfh;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lorriria.driverlibrary.util.LogUtil;

/**
 * Asks for permissions and answers each one's result, granted or denied, to the callback.
 */
public class CheckPermissionsActivity extends Activity {
    private static final String TAG = "CheckPermissionsActivity";
    /**
     * Fixed request code. onRequestPermissionsResult ignores results with any other code, so
     * requests made elsewhere with a different code never reach the callback.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private PremissionsCallback mPremissionsCallback;

    /**
     * @return true when every one of the permissions is held
     */
    public boolean checkPermission(String[] permissions) {
        // Stops at the first permission not granted. An empty array returns true.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void setPremissionsCallback(PremissionsCallback premissionsCallback) {
        mPremissionsCallback = premissionsCallback;
    }

    public void requestPermissions(String reason, String[] permissions) {
        LogUtil.i(TAG, reason);
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Drops the whole result when the code differs or no callback is set. Nothing is queued
        // for a callback set later.
        if (requestCode != PERMISSION_REQUEST_CODE || mPremissionsCallback == null) {
            return;
        }
        // Walks permissions and grantResults together by index, so each permission gets exactly
        // one call, either success or failure. A cancelled request can hand back empty arrays, in
        // which case nothing is reported.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mPremissionsCallback.premissionSuccess(permissions[i]);
            } else {
                mPremissionsCallback.premissionFailed(permissions[i]);
            }
        }
    }

    public interface PremissionsCallback {
        void premissionSuccess(String premissionName);

        void premissionFailed(String premissionName);
    }
}
