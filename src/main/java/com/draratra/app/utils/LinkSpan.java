/*
 * A clickable span that draws its text without an underline and, when tapped, opens its URL in the
 * web view screen, passing empty strings for the other three arguments.
 */
package com.draratra.app.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draratra.app.ui.web.WebViewActivity;

/**
 * @desc: 链接文本，点击时跳转到链接页面
 */

public class LinkSpan extends ClickableSpan {

    private Context context;
    private String url;

    public LinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(context, "", url, "", "");
    }
}
