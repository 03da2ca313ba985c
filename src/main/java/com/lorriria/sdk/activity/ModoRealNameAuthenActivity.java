/*
 * Real-name screen. open starts it, and a tap on submit checks that the trimmed name and ID number
 * are non-empty, then sends them with the stored login token. The button is disabled while the
 * request runs and enabled again on any outcome. Success posts an AUTH_SUCCESS Message on the
 * default EventBus and closes the screen. Other codes show their mapped text, and a missing body
 * shows the HTTP status.
 */
package com.lorriria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorriria.driverlibrary.util.ToastUtil;
import com.lorriria.sdk.R;
import com.lorriria.sdk.bean.ModoBaseJson;
import com.lorriria.sdk.bean.ResponseCode;
import com.lorriria.sdk.contents.ModoContents;
import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.sdk.http.ModoApi;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证：真实姓名、身份证号码
 */
public class ModoRealNameAuthenActivity extends ModoBasicActivity implements View.OnClickListener {

    private EditText modo_real_name_et;
    private EditText modo_ids_et;
    private Button modo_auth_submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modo_activity_authen);
        basicInit();
        modo_real_name_et = findViewById(R.id.modo_real_name_et);
        modo_ids_et = findViewById(R.id.modo_ids_et);
        modo_auth_submit_btn = findViewById(R.id.modo_auth_submit_btn);
        modo_auth_submit_btn.setOnClickListener(this);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, ModoRealNameAuthenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; taps from other views are ignored.
        if (v.getId() != R.id.modo_auth_submit_btn) {
            return;
        }
        String realName = modo_real_name_et.getText().toString().trim();
        String idNumber = modo_ids_et.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showMsg(this, getString(R.string.modo_auth_name_null));
        } else if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showMsg(this, getString(R.string.modo_auth_ids_null));
        } else {
            // Disabled so a second submission cannot start while one is pending.
            modo_auth_submit_btn.setEnabled(false);
            ModoApi.create().nameAuth(ModoUtil.getToken(), realName, idNumber).enqueue(new Callback<ModoBaseJson<Object>>() {
                @Override
                public void onResponse(Call<ModoBaseJson<Object>> call, Response<ModoBaseJson<Object>> response) {
                    modo_auth_submit_btn.setEnabled(true);
                    ModoBaseJson<Object> body = response.body();
                    // Retrofit gives a null body when the status is not successful or the body
                    // could not be read; the toast then shows, for example, "HTTP 500".
                    if (body == null) {
                        ToastUtil.showMsg(ModoRealNameAuthenActivity.this, "HTTP " + response.code());
                    } else if (body.getCode() == ResponseCode.NAME_SUCCESS.getCode()) {
                        Message message = Message.obtain();
                        message.what = ModoContents.AUTH_SUCCESS;
                        // Posted through EventBus rather than a Handler, so subscribers receive it
                        // by its Message type and tell it apart by what.
                        EventBus.getDefault().post(message);
                        close();
                    } else {
                        ToastUtil.showMsg(ModoRealNameAuthenActivity.this, ResponseCode.getName(body.getCode()));
                    }
                }

                @Override
                public void onFailure(Call<ModoBaseJson<Object>> call, Throwable t) {
                    modo_auth_submit_btn.setEnabled(true);
                    // A network or parsing failure shows the throwable's message as the toast.
                    ToastUtil.showMsg(ModoRealNameAuthenActivity.this, t.getMessage());
                }
            });
        }
    }
}
