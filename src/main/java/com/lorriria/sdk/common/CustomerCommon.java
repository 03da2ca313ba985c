/*
 * Shows the floating customer-service icon on an activity when the remote config enables it. On a
 * tap it makes sure a UID is stored in SPUtil, generating one with CommonUtil.getMyUUID on first
 * use, and then opens the customer-service page.
 */
package com.lorriria.sdk.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorriria.sdk.R;
import com.lorriria.sdk.contents.ModoUtil;
import com.lorriria.driverlibrary.util.CommonUtil;
import com.lorriria.sdk.util.SPUtil;

public class CustomerCommon {
    private Activity mActivity;

    /**
     * Must run after setContentView, otherwise findViewById finds no icon; if the icon is absent
     * or the flag is off, nothing changes.
     */
    public CustomerCommon(Activity activity) {
        this.mActivity = activity;
        if (ModoUtil.isShowCustomer()) {
            ImageView modo_customer_iv = activity.findViewById(R.id.modo_customer_iv);
            if (modo_customer_iv != null) {
                modo_customer_iv.setVisibility(View.VISIBLE);
                modo_customer_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uid = SPUtil.getInstance(mActivity).getString("UID");
                        if (TextUtils.isEmpty(uid)) {
                            uid = CommonUtil.getMyUUID();
                            SPUtil.getInstance(mActivity).putString("UID", uid);
                        }
                        // A null id opens customerUrl unchanged.
                        ModoUtil.showConversation(mActivity, null);
                    }
                });
            }
        }
    }
}
