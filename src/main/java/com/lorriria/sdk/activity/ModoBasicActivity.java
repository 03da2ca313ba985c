package com.lorriria.sdk.activity;

import android.app.Activity;

import com.lorriria.sdk.common.CustomerCommon;

/**
 * The SDK's screens: each shows the customer-service icon when the config says so.
 */
public class ModoBasicActivity extends Activity {

    protected void basicInit() {
        new CustomerCommon(this);
    }

    protected void close() {
        finish();
    }
}
