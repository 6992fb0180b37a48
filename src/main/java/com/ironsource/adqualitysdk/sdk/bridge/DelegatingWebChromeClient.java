/*
 * Chrome client that stands in for the app's chrome client and the SDK's: notifications go to
 * both; where a callback must be answered once (dialogs, windows, file choosers, custom views),
 * the app's client answers, and the SDK's only when the app set none.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * added must be non-null, because every notification calls it without a check, while original may
 * be null when the app set no chrome client.
 */
final class DelegatingWebChromeClient extends WebChromeClient implements WebClients.ReferenceHolder {
    private final WebChromeClient original;
    private final WebChromeClient added;

    DelegatingWebChromeClient(WebChromeClient original, WebChromeClient added) {
        this.original = original;
        this.added = added;
    }

    // The client that answers: the app's, or the SDK's when the app set none.
    private WebChromeClient answering() {
        // A callback that must be answered goes to only one client, so its result object is
        // confirmed, cancelled or completed by one party.
        return original != null ? original : added;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The SDK's client is told first, then the app's client, if there is one.
        added.onProgressChanged(view, newProgress);
        if (original != null) {
            original.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        added.onReceivedTitle(view, title);
        if (original != null) {
            original.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        added.onReceivedIcon(view, icon);
        if (original != null) {
            original.onReceivedIcon(view, icon);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Both clients see the message, but the app's return value wins when it set a client;
        // otherwise the SDK's value is returned.
        boolean handled = added.onConsoleMessage(consoleMessage);
        if (original != null) {
            return original.onConsoleMessage(consoleMessage);
        }
        return handled;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Only one client gets the JsResult, so the dialog is answered once; the same holds for
        // the confirm, prompt and before-unload dialogs below.
        return answering().onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return answering().onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return answering().onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return answering().onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The client that answers is the one that must send resultMsg with the new web view.
        return answering().onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Closing is a notification, so both clients hear it, the SDK's first, like the other
        // notifications.
        added.onCloseWindow(window);
        if (original != null) {
            original.onCloseWindow(window);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Show and hide go through the same answering client, so the client that showed a custom
        // view is the one told to hide it.
        answering().onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        answering().onHideCustomView();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        answering().onPermissionRequest(request);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Only the answering client gets filePathCallback, so the chooser result is delivered
        // once.
        return answering().onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
