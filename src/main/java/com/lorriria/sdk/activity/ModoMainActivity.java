/*
 * Login screen. The static login method stores the caller's callback and starts the activity, and
 * onCreate wires a presenter whose callbacks drive the screen. A tap checks that the trimmed
 * account and password are non-empty, then asks the presenter to log in with the SDK's app id,
 * disabling the button while it loads. On success, the token goes to ModoUtil, the user and these
 * credentials are saved as JSON under LOCAL_USER, the caller is notified and the screen closes.
 */
package com.lorriria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorriria.driverlibrary.util.ToastUtil;
import com.lorriria.sdk.R;
import com.lorriria.sdk.bean.ModoUserinfo;
import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.sdk.presenter.ModoLoginPresenter;
import com.lorriria.sdk.util.SPUtil;

/**
 * 登录页：账号、密码
 */
public class ModoMainActivity extends ModoBasicActivity implements View.OnClickListener {

    /**
     * Static so login can pass it to the instance that the Intent creates; each call to login
     * replaces it.
     */
    private static ModoLoginCallback mModoLoginCallback;
    private EditText modo_et_account;
    private EditText modo_et_pwd;
    private Button login_btn;
    /**
     * Captured on each tap so the success callback saves exactly the credentials that were sent.
     */
    private String mUsername;
    private String mPassword;
    private ModoLoginPresenter mModoLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modo_activity_login);
        basicInit();
        init();
    }

    public static void login(Context context, ModoLoginCallback callback) {
        mModoLoginCallback = callback;
        Intent intent = new Intent(context, ModoMainActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        modo_et_account = findViewById(R.id.modo_et_account);
        modo_et_pwd = findViewById(R.id.modo_et_pwd);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        mModoLoginPresenter = new ModoLoginPresenter(new ModoLoginPresenter.ModoLoginCallback() {
            @Override
            public void showLoading() {
                login_btn.setEnabled(false);
            }

            @Override
            public void dismissLoading() {
                login_btn.setEnabled(true);
            }

            @Override
            public void loginSuccess(ModoUserinfo userinfo) {
                ModoUtil.setToken(userinfo.getToken());
                // Adds the typed credentials to the returned user before it is saved.
                userinfo.setUsername(mUsername);
                userinfo.setPassword(mPassword);
                // Saved after the token is set and before the callback, so the stored user exists
                // by the time the caller hears of success.
                SPUtil.getInstance(ModoMainActivity.this).putString(ModoUtil.LOCAL_USER, new Gson().toJson(userinfo));
                if (mModoLoginCallback != null) {
                    mModoLoginCallback.success(userinfo);
                }
                // Closing comes last, after the caller has been notified.
                close();
            }

            @Override
            public void loginFail(String error) {
                showMes(error);
            }

            @Override
            public void showMes(String msg) {
                ToastUtil.showMsg(ModoMainActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            // Input is trimmed, so a value of spaces only counts as empty.
            mUsername = modo_et_account.getText().toString().trim();
            mPassword = modo_et_pwd.getText().toString().trim();
            // The account is checked before the password, so only the first missing field is
            // reported.
            if (TextUtils.isEmpty(mUsername)) {
                ToastUtil.showMsg(this, getString(R.string.modo_account_null));
            } else if (TextUtils.isEmpty(mPassword)) {
                ToastUtil.showMsg(this, getString(R.string.modo_pwd_null));
            } else {
                mModoLoginPresenter.modoLogin(mUsername, mPassword, ModoUtil.getAppid());
            }
        }
    }

    public interface ModoLoginCallback {
        void success(ModoUserinfo userinfo);
    }
}
