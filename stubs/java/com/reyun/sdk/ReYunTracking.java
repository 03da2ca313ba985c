/*
 * Stand-in for the ReYun analytics SDK, which can't be had here: it sends nothing, it keeps each
 * event (after init with an app key) and logs it.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReYunTracking {
    private static final String TAG = "ReYunTracking";
    /** The events kept since init: "name:value". */
    public static final List<String> events = new ArrayList<>();
    private static String appKey;

    public static void init(Context context, String key, String channel) {
        appKey = key;
        track("init", channel);
    }

    public static void startup() {
        track("startup", "");
    }

    public static void register(String accountId) {
        track("register", accountId);
    }

    public static void login(String accountId) {
        track("login", accountId);
    }

    public static void setEvent(String eventName, String eventKey) {
        track(eventName, eventKey);
    }

    private static void track(String name, String value) {
        if (appKey == null || appKey.isEmpty()) {
            Log.w(TAG, "not initialised, dropped: " + name);
            return;
        }
        events.add(name + ":" + value);
        Log.i(TAG, appKey + " " + name + ":" + value);
    }
}
