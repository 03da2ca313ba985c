/*
 * Wraps two SDK server calls: fetching the SDK configuration for an app id and reporting a game
 * role. Each call builds a new ModoApi client and enqueues the request, so results arrive later on
 * the main thread. Configuration outcomes go to the ModoConfigCallback given at construction,
 * while the role report only writes its outcome to the log.
 */
package com.lorriria.sdk.presenter;

import com.lorriria.driverlibrary.util.LogUtil;
import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.bean.ModoConfigBean;
import com.lorriria.sdk.bean.ResponseCode;
import com.lorriria.sdk.http.ModoApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModoInitPresenter {
    private static final String TAG = ModoInitPresenter.class.getSimpleName();
    private final ModoConfigCallback mCallback;

    public ModoInitPresenter(ModoConfigCallback callback) {
        mCallback = callback;
    }

    /**
     * 获取SDK配置
     */
    public void queryConfig(String appid) {
        ModoApi.create().queryConfig(appid).enqueue(new Callback<ModoBaseJson<ModoConfigBean>>() {
            @Override
            public void onResponse(Call<ModoBaseJson<ModoConfigBean>> call, Response<ModoBaseJson<ModoConfigBean>> response) {
                ModoBaseJson<ModoConfigBean> body = response.body();
                // Retrofit leaves the body null for a non-2xx response, and the caller then gets
                // the status as text, e.g. a 404 becomes "HTTP 404".
                if (body == null) {
                    mCallback.failed("HTTP " + response.code());
                } else if (body.getCode() == ResponseCode.SUCCESS.getCode() && body.getData() != null) {
                    mCallback.success(body.getData());
                } else {
                    // Any other server code, and also a success code with no data, is reported as
                    // the ResponseCode name for that code.
                    mCallback.failed(ResponseCode.getName(body.getCode()));
                }
            }

            @Override
            public void onFailure(Call<ModoBaseJson<ModoConfigBean>> call, Throwable t) {
                // Connection errors and body parse errors land here; getMessage() can be null, and
                // that null is handed to failed unchanged.
                mCallback.failed(t.getMessage());
            }
        });
    }

    /**
     * 上报游戏角色
     */
    public void addRole(String appid, String roleId, String roleTime, int clid, String token) {
        ModoApi.create().addRole(appid, roleId, roleTime, clid, token).enqueue(new Callback<ModoBaseJson<Object>>() {
            @Override
            public void onResponse(Call<ModoBaseJson<Object>> call, Response<ModoBaseJson<Object>> response) {
                ModoBaseJson<Object> body = response.body();
                // The caller hears nothing about the result; only the HTTP status or the
                // ResponseCode name is logged.
                LogUtil.i(TAG, "addRole: " + (body == null ? "HTTP " + response.code() : ResponseCode.getName(body.getCode())));
            }

            @Override
            public void onFailure(Call<ModoBaseJson<Object>> call, Throwable t) {
                LogUtil.e(TAG, "addRole: " + t.getMessage());
            }
        });
    }

    /**
     * Retrofit calls exactly one of onResponse and onFailure, so each queryConfig request ends in
     * exactly one of these two methods.
     */
    public interface ModoConfigCallback {
        void success(ModoConfigBean bean);

        void failed(String error);
    }
}
