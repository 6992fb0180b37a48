/*
 * Wraps a WebView, held only through a WeakReference, and installs delegating clients on it. The
 * view's current WebViewClient or WebChromeClient is read through ClientAccessor, paired with the
 * caller's client in a DelegatingWebViewClient or DelegatingWebChromeClient, and set on the view.
 * attached records whether installing the WebViewClient succeeded, and the delegating
 * WebViewClient is kept weakly, as a TrackingData, for getListener. Both references are weak, so
 * getWebView and getListener can return null once their target is collected. The static flowState
 * and flowCounter fields are rewritten modulo 128 and pick branches in several methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.Process;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WebViewWrapper {
    /**
     * Weak, so this wrapper does not keep the WebView, or the Context it holds, alive.
     */
    private WeakReference<WebView> webView;
    
    /**
     * Set to true only after the delegating WebViewClient is installed, and set to false when the
     * view is gone or installation throws.
     */
    private boolean attached;
    
    /**
     * Null until setListener runs; afterwards its referent can still be cleared by garbage
     * collection.
     */
    private WeakReference<TrackingData> listener;

    // Counters updated along the control flow
    private static int flowCounter = 1;

    private static int flowState;

    /**
     * XOR key used only by this class's decryptString.
     */
    private static long cipherKey = -5699475540708773645L;

    public WebViewWrapper(WebView webView) {
        this.webView = new WeakReference<WebView>(webView);
    }

    /**
     * Creates a weak reference to the holder and discards it.
     */
    private static void holdReference(WebClients.ReferenceHolder referenceHolderInstance) {
        new WeakReference<>(referenceHolderInstance);
        int i = flowCounter + 53;
        flowState = i % 128;
        if ((i % 2 != 0 ? 15 : 22) != 22) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Same algorithm as PackageHelper's decryptString, but using this class's cipherKey and
     * sharing the same StringCipher lock.
     */
    private static String decryptString(String string, int start) {
            char[] encryptedStringArray = (null == string) ? null : string.toCharArray();
            
            String decrypted = "";
            synchronized (StringCipher.lock) {
                char[] inputCharArray = encryptedStringArray;

                char[] keyCharArray = StringCipher.transform(cipherKey, inputCharArray, start);
                StringCipher.index = 4;

                while (StringCipher.index < keyCharArray.length) {
                    StringCipher.temp = StringCipher.index - 4;
                    keyCharArray[StringCipher.index] ^= keyCharArray[StringCipher.index % 4] ^ StringCipher.temp * cipherKey;
                    StringCipher.index++;
                }

                decrypted = new String(keyCharArray, 4, keyCharArray.length - 4);
            }

            return decrypted;
    }
    
    private void setListener(TrackingData listener) {
        this.listener = new WeakReference<>(listener);
        int i = flowState + 17;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }
    
    /**
     * The parity of flowState + 105 picks the path: for example, flowState 0 gives 105, which is
     * odd, so the install path runs. The existing client is read first so the delegate can forward
     * to it, and the listener is stored before setWebViewClient so getListener already returns it
     * once installed.
     */
    public final void setWebViewClient(WebViewClient viewClient) {
        int i = flowState + 105;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            WebView webView = getWebView();
            if (webView != null) {
                try {
                    WebViewClient originalWebViewClient = ClientAccessor.getWebViewClient(webView);
                    DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient(originalWebViewClient, viewClient);
                    setListener(delegatingWebViewClient);
                    webView.setWebViewClient(delegatingWebViewClient);
                    attached = true;
                    return;
                } catch (Exception e) {
                    SdkLogger.logThrowable(decryptString("",
                            1 - (Process.getThreadPriority(0) + 20 >> 6)).intern(), 
                            decryptString("",
                            1 - (Process.myPid() >> 22)).intern(),
                        e, false);
                }
            }
            attached = false;
            flowCounter = (flowState + 35) % 128;
            return;
        }
        getWebView();
        throw new NullPointerException();
    }

    /**
     * Returns null once the WebView has been collected, so every caller here checks the result
     * before use.
     */
    public final WebView getWebView() {
        flowState = (flowCounter + 97) % 128;
        WebView view = webView.get();
        flowState = (flowCounter + 95) % 128;
        return view;
    }

    public final boolean isAttached() {
        int state = flowState;
        flowCounter = (state + 29) % 128;
        boolean result = attached;
        flowCounter = (state + 9) % 128;
        return result;
    }
    
    /**
     * Returns null in two cases: setListener never ran, or the delegating client was collected.
     */
    public final TrackingData getListener() {
        int state = flowState;
        flowCounter = (state + 45) % 128;
        Reference<TrackingData> reference = listener;
        if (reference == null) {
            state += 45;
            flowCounter = state % 128;
            return null;
        }
        return reference.get();
    }
    
    /**
     * Unlike setWebViewClient, this leaves attached unchanged and keeps no lasting reference to
     * the delegating WebChromeClient.
     */
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        int i = flowState + 57;
        flowCounter = i % 128;

        WebView webView;
        if (i % 2 == 0) {
            webView = getWebView();
            int length = ((Object[]) null).length;
            if (webView == null) {
                return;
            }
        } else {
            webView = getWebView();
            if (webView == null) {
                return;
            }
        }
        try {
            // The current client is read so the new delegate can forward calls to it.
            WebChromeClient defaultWebChromeClient = ClientAccessor.getWebChromeClient(webView);
            DelegatingWebChromeClient delegatingWebChromeClient = new DelegatingWebChromeClient(defaultWebChromeClient, webChromeClient);
            holdReference(delegatingWebChromeClient);
            webView.setWebChromeClient(delegatingWebChromeClient);
        } catch (Exception e) {
            SdkLogger.logThrowable(decryptString("",
                    1 + (Float.compare(PointF.length(0.0F, 0.0F), 0.0F))).intern(),
                    decryptString("",
                    1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                e, false);
            return;
        }
        // Reached only after the WebChromeClient is installed without an exception.
        flowState = (flowCounter + 59) % 128;
    }
}
