/*
 * Runs the username-and-password login against the SDK server and reports through
 * ModoLoginCallback. The loading indicator is shown before the request and dismissed before either
 * outcome is delivered. A login counts as successful only on the server's SIGN_SUCCESS code, not
 * the SUCCESS code that the config call checks.
 */
package com.lorriria.sdk.presenter;

import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.bean.ModoUserinfo;
import com.lorriria.sdk.bean.ResponseCode;
import com.lorriria.sdk.http.ModoApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModoLoginPresenter {
    private final ModoLoginCallback mCallback;

    public ModoLoginPresenter(ModoLoginCallback callback) {
        mCallback = callback;
    }

    /**
     * 账号密码登录
     */
    public void modoLogin(String username, String password, String appid) {
        // Called synchronously, before the request is even enqueued, so it comes before the
        // dismissLoading of either callback path.
        mCallback.showLoading();
        ModoApi.create().login(username, password, appid).enqueue(new Callback<ModoBaseJson<ModoUserinfo>>() {
            @Override
            public void onResponse(Call<ModoBaseJson<ModoUserinfo>> call, Response<ModoBaseJson<ModoUserinfo>> response) {
                mCallback.dismissLoading();
                ModoBaseJson<ModoUserinfo> body = response.body();
                // A non-2xx answer has no body, so the failure text is just the status, e.g. "HTTP
                // 500".
                if (body == null) {
                    mCallback.loginFail("HTTP " + response.code());
                } else if (body.getCode() == ResponseCode.SIGN_SUCCESS.getCode() && body.getData() != null) {
                    mCallback.loginSuccess(body.getData());
                } else {
                    // Wrong credentials end here with the name of the server's code, and an
                    // accepted code that carries no user data fails the same way.
                    mCallback.loginFail(ResponseCode.getName(body.getCode()));
                }
            }

            @Override
            public void onFailure(Call<ModoBaseJson<ModoUserinfo>> call, Throwable t) {
                mCallback.dismissLoading();
                mCallback.loginFail(t.getMessage());
            }
        });
    }

    public interface ModoLoginCallback {
        void showLoading();

        void dismissLoading();

        void loginSuccess(ModoUserinfo userinfo);

        void loginFail(String error);

        void showMes(String msg);
    }
}
