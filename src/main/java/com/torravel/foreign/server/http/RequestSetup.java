package com.torravel.foreign.server.http;

import android.net.Uri;

import app.h5.util.H5Config;

import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * The file server answers the app's own H5 pages: cross-origin calls are allowed only from the
 * address the pages are served from.
 */
public final class RequestSetup {
    private RequestSetup() {
    }

    public static void setup(HttpResponse response) {
        Uri pages = Uri.parse(H5Config.getBaseUrl());
        response.setHeader("Access-Control-Allow-Origin", pages.getScheme() + "://" + pages.getEncodedAuthority());
        response.setHeader("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");
        response.setHeader("Access-Control-Allow-Headers", "Content-Type");
    }
}
