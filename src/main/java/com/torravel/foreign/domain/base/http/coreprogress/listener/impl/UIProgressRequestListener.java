/*
 * The writing code calls onRequestProgress from any thread. Each call is reposted unchanged to the
 * main thread, where the subclass's onUIRequestProgress updates the UI.
 */
package com.torravel.foreign.domain.base.http.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * Upload progress of a request body, handed to onUIRequestProgress on the main thread.
 */
public abstract class UIProgressRequestListener {

    /**
     * Bound to the main looper at construction, so the listener can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called on the writing thread; passes the values on to the main thread.
     */
    public void onRequestProgress(final long bytesWritten, final long contentLength, final boolean done) {
        // Each call posts one Runnable. The main thread runs them in posting order, so progress
        // values arrive in the order they were written.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUIRequestProgress(bytesWritten, contentLength, done);
            }
        });
    }

    public abstract void onUIRequestProgress(long bytesWritten, long contentLength, boolean done);
}
