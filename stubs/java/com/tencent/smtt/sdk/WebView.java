// Stand-in for the Tencent X5 (TBS) SDK's WebView: a FrameLayout holding a system
// android.webkit.WebView (getView()) that every call is handed to.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView view;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(view.getSettings());
    }

    public View getView() {
        return view;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void addJavascriptInterface(Object object, String name) {
        view.addJavascriptInterface(object, name);
    }

    // The X5 client's default keeps links in this view, as the system client's does.
    public void setWebViewClient(WebViewClient client) {
        // The client passed in is never called: the system view gets a new plain client in its
        // place, so overrides in an X5 client subclass do nothing here, unlike the SDK.
        view.setWebViewClient(client == null ? null : new android.webkit.WebViewClient());
    }

    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            view.setWebChromeClient(null);
            return;
        }
        view.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView webView, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }
}
