/*
 * Reads the clients currently set on a web view (WebView.getWebViewClient/getWebChromeClient,
 * API 26+; below that they cannot be read, so the SDK does not replace them) and runs script
 * in a web view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ClientAccessor {
    private ClientAccessor() {
    }

    // True while the SDK's delegating client is the web view's client.
    static boolean isReady(WebView view) {
        return Build.VERSION.SDK_INT >= 26 && view.getWebViewClient() instanceof DelegatingWebViewClient;
    }

    static void evaluate(WebView view, String js) {
        view.evaluateJavascript(js, null);
    }

    static WebViewClient getWebViewClient(WebView view) {
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnsupportedOperationException("web view client not readable");
        }
        return view.getWebViewClient();
    }

    static WebChromeClient getWebChromeClient(WebView view) {
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnsupportedOperationException("web chrome client not readable");
        }
        return view.getWebChromeClient();
    }
}
