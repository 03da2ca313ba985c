/*
 * Fetches the game config for the given locale code through the SDK's API. The call is queued, so
 * the result reaches the caller's Retrofit callback later.
 */
package com.lorriria.csfh;

import com.lorriria.driverlibrary.bean.InitBean;
import com.lorriria.sdk.http.ModoApi;

import retrofit2.Callback;

public class InitHttp {

    /**
     * 获取游戏配置
     */
    public static void getInitConfig(Integer locale, Callback<InitBean> callback) {
        ModoApi.create().getInitConfig(locale).enqueue(callback);
    }
}
