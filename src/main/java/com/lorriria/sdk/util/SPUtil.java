/*
 * Reads and writes string values in the app-private preferences file named by NAME. getInstance
 * returns a new wrapper on each call, but every wrapper reads and writes that same file.
 */
package com.lorriria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values kept in SharedPreferences.
 */
public class SPUtil {
    private static final String NAME = "modo_sdk";
    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public String getString(String key) {
        // A missing key gives an empty string rather than null.
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but later reads through any wrapper see the
        // value at once.
        mPreferences.edit().putString(key, value).apply();
    }
}
