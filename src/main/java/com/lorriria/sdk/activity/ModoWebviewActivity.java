/*
 * Loads the URL passed under the URL extra in a WebView with JavaScript and DOM storage enabled;
 * ModoUtil uses it for both the payment page and the customer-service page. A missing or empty URL
 * shows a toast and finishes instead of loading.
 */
package com.lorriria.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorriria.sdk.R;
import com.lorriria.driverlibrary.util.ToastUtil;

public class ModoWebviewActivity extends Activity {


    public static final String URL = "url";
    private WebView pay_wb;
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modo_activity_pay_web);
        init();
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ModoWebviewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    private void init() {
        mUrl = getIntent().getStringExtra(URL);
        pay_wb = findViewById(R.id.pay_wb);

        if (TextUtils.isEmpty(mUrl)) {
            ToastUtil.showMsg(this, "地址不能为空");
            this.finish();
        } else {
            pay_wb.setWebViewClient(new WebViewClient());
            pay_wb.loadUrl(mUrl);
            // Replaces the plain client set above. MyWebViewClient returns false from
            // shouldOverrideUrlLoading, so followed links load inside this WebView.
            pay_wb.setWebViewClient(new MyWebViewClient());
            pay_wb.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = pay_wb.getSettings();
            webSettings.setUseWideViewPort(true);//适配页面缩放
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);  // 开启javascript
            // Fixed at 100 percent so the system font size setting does not rescale page text.
            webSettings.setTextZoom(100);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
