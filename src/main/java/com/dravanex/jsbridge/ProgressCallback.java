/*
 * Receives the WebView's loading events as QNJsbridge forwards them: start, progress, finish,
 * main-frame errors, certificate errors and the page title.
 */
package com.dravanex.jsbridge;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * What the page's loading tells the screen that shows it.
 */
public interface ProgressCallback {
    void onStartLoad();

    void onProgress(int progress);

    void onPageFinished();

    void onReceivedError(WebView view);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onTitle(String title);
}
