// Stand-in for the Tencent X5 (TBS) SDK's WebViewClient. The app sets a plain one, which keeps
// links in the view; the stand-in WebView gives the system WebView a plain client for it.
package com.tencent.smtt.sdk;

public class WebViewClient {
}
