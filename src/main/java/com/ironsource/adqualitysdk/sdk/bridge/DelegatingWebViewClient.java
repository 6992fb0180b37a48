/*
 * Web-view client that stands in for the app's client and the SDK's: every callback goes to
 * both (the app's client may be null). A navigation the SDK's client takes (a script message)
 * does not reach the app's; for the other answers the app's client decides. Keeps the URL of
 * the page last started.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Wraps two WebViewClient objects. Each notifying callback goes to the added client first and
 * then, if present, to the original. For the boolean navigation checks, a true from the added
 * client ends the call. Otherwise the original answers, or false when there is none. For request
 * interception the added client only observes, and the original alone supplies any response.
 * Callbacks that carry a handler (SSL, HTTP auth, form resubmission) skip the added client and go
 * to the original or the base default. The volatile url field is written in onPageStarted and read
 * through getUrl, so a reader on another thread sees the last write.
 */
final class DelegatingWebViewClient extends WebViewClient implements TrackingData {
    private final WebViewClient original;
    private final WebViewClient added;
    /**
     * URL from the most recent onPageStarted. It stays null until the first page starts.
     */
    private volatile String url;

    DelegatingWebViewClient(WebViewClient original, WebViewClient added) {
        this.original = original;
        this.added = added;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The added client is asked first. When it returns true, the original is never called, so
        // the app's client never sees that URL.
        if (added.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        // With no original client, false lets the web view load the URL itself.
        return original != null && original.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (added.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return original != null && original.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The URL is stored before either client runs, so getUrl already reports the new page if a
        // client reads it during this callback.
        this.url = url;
        added.onPageStarted(view, url, favicon);
        if (original != null) {
            original.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        added.onPageFinished(view, url);
        if (original != null) {
            original.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        added.onPageCommitVisible(view, url);
        if (original != null) {
            original.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        added.onLoadResource(view, url);
        if (original != null) {
            original.onLoadResource(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The added client's return value is dropped. It can see the request but cannot replace
        // the response.
        added.shouldInterceptRequest(view, request);
        // A null return lets the web view load the resource normally.
        return original != null ? original.shouldInterceptRequest(view, request) : null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        added.shouldInterceptRequest(view, url);
        return original != null ? original.shouldInterceptRequest(view, url) : null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        added.onReceivedError(view, errorCode, description, failingUrl);
        if (original != null) {
            original.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        added.onReceivedError(view, request, error);
        if (original != null) {
            original.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        added.onReceivedHttpError(view, request, errorResponse);
        if (original != null) {
            original.onReceivedHttpError(view, request, errorResponse);
        }
    }

    // The handler must be answered once, so only the app's client (or the default) gets it.
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (original != null) {
            original.onReceivedSslError(view, handler, error);
        } else {
            // Without an app client, the base WebViewClient default handles the SSL handler, and
            // that default cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (original != null) {
            original.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            // The base default cancels the auth request when there is no app client.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (original != null) {
            original.onFormResubmission(view, dontResend, resend);
        } else {
            // The base default does not resend the form data.
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        added.doUpdateVisitedHistory(view, url, isReload);
        if (original != null) {
            original.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        added.onScaleChanged(view, oldScale, newScale);
        if (original != null) {
            original.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The added client is always called, but its answer counts only when there is no original.
        // With an original client, only the original's answer decides. Android kills the app when
        // the final answer is false.
        boolean handled = added.onRenderProcessGone(view, detail);
        if (original != null) {
            return original.onRenderProcessGone(view, detail);
        }
        return handled;
    }
}
