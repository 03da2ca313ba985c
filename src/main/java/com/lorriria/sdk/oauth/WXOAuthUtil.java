package com.lorriria.sdk.oauth;

import android.content.Context;

/**
 * Keeps what WeChat login needs: the context and the app's WeChat key and secret.
 */
public class WXOAuthUtil {
    private static Context mContext;
    private static String mAppKey;
    private static String mAppSecret;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void setWeixin(String appKey, String appSecret) {
        mAppKey = appKey;
        mAppSecret = appSecret;
    }
}
