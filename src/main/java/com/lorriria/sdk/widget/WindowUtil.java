/*
 * Adds the icon only if ModoUtil.isShowCustomer() is true when the constructor runs; a later
 * config change neither adds nor removes it. onDestroy detaches the icon again and can be called
 * any number of times.
 */
package com.lorriria.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorriria.sdk.R;
import com.lorriria.sdk.contents.ModoUtil;

/**
 * The floating customer-service icon over an Activity, while the config shows customer service;
 * a tap opens the customer-service page.
 */
public class WindowUtil {
    private final Activity mActivity;
    private View mWindowView;

    public WindowUtil(Activity activity) {
        mActivity = activity;
        if (ModoUtil.isShowCustomer()) {
            // Inflated with no parent, so the content frame below can take it with its own
            // LayoutParams.
            mWindowView = LayoutInflater.from(activity).inflate(R.layout.modo_layout_window, null);
            mWindowView.findViewById(R.id.window_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModoUtil.showConversation(mActivity, null);
                }
            });
            // Wrap-content size, pinned to the right edge and centred vertically; the content view
            // is a FrameLayout, so this gravity applies.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mWindowView, params);
        }
    }

    public void onDestroy() {
        if (mWindowView != null) {
            ((ViewGroup) mWindowView.getParent()).removeView(mWindowView);
            // Cleared so that a second onDestroy finds nothing and does nothing.
            mWindowView = null;
        }
    }
}
