/*
 * Shows a prompt asking the user to complete real-name verification and reports the outcome
 * through a ModoAuthCallback held in a static field. open stores the callback and then starts the
 * activity. The later button and the close icon both close the screen and call authFail, while the
 * confirm button opens the verification screen. Success comes back as an EventBus Message whose
 * what is AUTH_SUCCESS, which calls authSuc and finishes.
 */
package com.lorriria.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorriria.sdk.R;
import com.lorriria.sdk.contents.ModoContents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModoAuthActivity extends ModoBasicActivity implements View.OnClickListener {

    private Button modo_authen_later_btn;
    private Button modo_authen_on_btn;
    private ImageView modo_right_iv;
    /**
     * Static so that open can hand it over before the activity exists; a later open call replaces
     * it, and it stays set after this screen finishes.
     */
    private static ModoAuthCallback mModoAuthCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modo_activity_authen_tips);
        basicInit();
        // Registered in onCreate and unregistered in onDestroy, so a destroyed screen no longer
        // receives auth events.
        EventBus.getDefault().register(this);
        init();
    }

    public static void open(Context context, ModoAuthCallback modoAuthCallback) {
        mModoAuthCallback = modoAuthCallback;
        Intent intent = new Intent(context, ModoAuthActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        modo_authen_later_btn = findViewById(R.id.modo_authen_later_btn);
        modo_authen_later_btn.setOnClickListener(this);
        modo_authen_on_btn = findViewById(R.id.modo_authen_on_btn);
        modo_authen_on_btn.setOnClickListener(this);
        modo_right_iv = findViewById(R.id.modo_right_iv);
        modo_right_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.modo_authen_later_btn) {
            close();
            if (mModoAuthCallback != null) {
                mModoAuthCallback.authFail();
            }
        } else if (v.getId() == R.id.modo_authen_on_btn) {
            // This screen is not closed here; it stays underneath until AUTH_SUCCESS arrives.
            ModoRealNameAuthenActivity.open(this);
        } else if (v.getId() == R.id.modo_right_iv) {
            close();
            if (mModoAuthCallback != null) {
                mModoAuthCallback.authFail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any what value other than AUTH_SUCCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        switch (message.what) {
            case ModoContents.AUTH_SUCCESS:
                if (mModoAuthCallback != null) {
                    mModoAuthCallback.authSuc();
                }
                finish();
                break;
            default:
                break;
        }
    }

    public interface ModoAuthCallback {
        void authSuc();

        void authFail();
    }
}
