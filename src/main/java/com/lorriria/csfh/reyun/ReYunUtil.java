/*
 * Forwards start-up, account and custom analytics events to the ReYunTracking SDK. init hands it
 * the app key from resources and the caller's channel.
 */
package com.lorriria.csfh.reyun;

import android.content.Context;

import com.lorriria.csfh.R;
import com.reyun.sdk.ReYunTracking;

/**
 * The game's analytics events.
 */
public class ReYunUtil {
    private final Context mContext;

    public ReYunUtil(Context context) {
        // Keeps the application context rather than the one passed in, so the wrapper never holds
        // on to an activity.
        mContext = context.getApplicationContext();
    }

    public void init(String channel) {
        ReYunTracking.init(mContext, mContext.getString(R.string.reyun_appkey), channel);
    }

    public void startup() {
        ReYunTracking.startup();
    }

    public void register(String accountId) {
        ReYunTracking.register(accountId);
    }

    public void login(String accountId) {
        ReYunTracking.login(accountId);
    }

    public void setEvent(String eventName, String eventKey) {
        ReYunTracking.setEvent(eventName, eventKey);
    }
}
