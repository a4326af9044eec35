/*
 * Keeps http and https links inside the same WebView and drops every other scheme.
 */
package com.alderia.cn.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 网页链接在当前 WebView 内打开，weixin:// 等应用链接不跳转
 */
public class HttpOnlyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL tells the WebView the load is handled, so a non-http URL is
        // neither loaded nor passed to another app.
        if (url.startsWith("http://") || url.startsWith("https://"))
            view.loadUrl(url);
        return true;
    }
}
