/*
 * Queues a request for the latest app version for an app id and clid. The answer, wrapped in the
 * SDK's base JSON, arrives on the caller's callback.
 */
package com.lorriria.csfh.update;

import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.http.ModoApi;

import retrofit2.Callback;

public class UpdateHttp {

    /**
     * 获取最新版本
     */
    public static void getUpdate(String appid, int clid, Callback<ModoBaseJson<AppUpdateBean>> callback) {
        ModoApi.create().getUpdate(appid, clid).enqueue(callback);
    }
}
