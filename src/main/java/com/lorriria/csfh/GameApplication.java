/*
 * Starts the SDK once when the process's Application is created, using the app id from string
 * resources. The init result is only logged, at info level on success and error level on failure,
 * so a failed init does not stop start-up here.
 */
package com.lorriria.csfh;

import android.app.Application;

import com.lorriria.driverlibrary.util.LogUtil;
import com.lorriria.sdk.contents.ModoUtil;

public class GameApplication extends Application {
    private static final String TAG = "GameApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化SDK
        ModoUtil.init(getString(R.string.modosdk_appid), new ModoUtil.ModoInitCallback() {
            @Override
            public void success(String message) {
                LogUtil.i(TAG, message);
            }

            @Override
            public void failed(String error) {
                LogUtil.e(TAG, error);
            }
        });
    }
}
