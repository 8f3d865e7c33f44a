/*
 * Both constructors end with the same settings, the one-argument form passing null attributes.
 */
package com.draratra.app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The X5 web view with JavaScript on (pages call the app through addJavascriptInterface) and
 * links opened in the view itself.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // A wide viewport with overview mode lays pages out at their own viewport width and zooms
        // out to fit the view.
        settings.setUseWideViewPort(true);
        setWebViewClient(new WebViewClient());
    }
}
