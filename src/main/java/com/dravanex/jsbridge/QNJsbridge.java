/*
 * Sets up the WebView once, in the constructor. It turns on JavaScript and DOM storage and
 * installs a WebViewClient for page starts, finishes and errors, plus a WebChromeClient for
 * progress and title; all of these are forwarded to the callback. The hasInjectJsbridge flag ties
 * page loads to injection: a page start clears it and inject sets it, so the bridge script goes in
 * at most once per page. The owner ends with destroy, which releases the bridge.
 */
package com.dravanex.jsbridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.module.JsModule;

/**
 * Joins a WebView to the bridge modules: the bridge is injected once per loaded page, and the
 * page's loading is reported to the callback.
 */
public class QNJsbridge {
    private final WebView webView;
    private final ProgressCallback callback;
    private final JsBridge jsBridge;
    /**
     * Cleared by onPageStarted and by setHasInjectJsbridge(false), set by inject, and read only by
     * inject.
     */
    private boolean hasInjectJsbridge = false;

    public QNJsbridge(WebView webView, ProgressCallback callback, JsModule[] modules) {
        this.webView = webView;
        this.callback = callback;
        // The bridge is built from the modules here, before any page loads, so inject has it ready
        // for the first finished page.
        this.jsBridge = JsBridge.loadModule(modules);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // This client and the chrome client below replace any set earlier; a WebViewClient set
        // later replaces this one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared at every start, so each newly finished page is injected even when the
                // page before it already was.
                hasInjectJsbridge = false;
                QNJsbridge.this.callback.onStartLoad();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injection runs before the callback, so the screen's onPageFinished can already
                // rely on the bridge.
                inject();
                QNJsbridge.this.callback.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // only the page itself failing counts, not one of its images or scripts
                if (request == null || request.isForMainFrame()) {
                    QNJsbridge.this.callback.onReceivedError(view);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // super, whose default cancels the load, is not called here, so what happens to
                // the load is left to the callback and its handler.
                QNJsbridge.this.callback.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                QNJsbridge.this.callback.onProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                QNJsbridge.this.callback.onTitle(title);
            }
        });
    }

    /**
     * Gives the loaded page the bridge; a screen with a WebViewClient of its own calls it when its
     * page has finished.
     */
    public void inject() {
        if (!hasInjectJsbridge) {
            jsBridge.injectJs(webView);
            hasInjectJsbridge = true;
        }
    }

    /**
     * false makes the next finished page get the bridge again (after a reload).
     */
    public void setHasInjectJsbridge(boolean hasInjectJsbridge) {
        this.hasInjectJsbridge = hasInjectJsbridge;
    }

    public void destroy() {
        // Releases the bridge only; the WebView itself is not destroyed here.
        jsBridge.release();
    }
}
