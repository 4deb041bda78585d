/*
 * Adds headers that let any origin call the file server with the listed methods and a Content-Type
 * header; only responses passed through setup carry them.
 */
package com.torravel.foreign.server.http;

import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * The file server answers pages of another origin: every answer allows cross-origin calls.
 */
public final class RequestSetup {
    private RequestSetup() {
    }

    public static void setup(HttpResponse response) {
        response.setHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");
        response.setHeader("Access-Control-Allow-Headers", "Content-Type");
    }
}
