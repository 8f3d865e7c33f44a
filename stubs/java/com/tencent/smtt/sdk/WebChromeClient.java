// Stand-in for the Tencent X5 (TBS) SDK's WebChromeClient: the stand-in WebView passes the page
// title from the system WebView on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
