/*
 * Helpers for the embedded HTTP server. They add CORS headers to outgoing responses, parse a
 * request body into a JSONObject, and fetch a remote page over OkHttp. The three functions hold no
 * shared state and can be called in any order.
 */
package com.torravel.foreign.server.utils

import android.text.TextUtils
import app.config3.ApiConfig
import com.yanzhenjie.andserver.http.HttpMethod
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.HttpResponse
import java.io.BufferedReader
import java.io.InputStreamReader
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object HttpHelper {

    /**
     * TextUtils.join joins each method's toString, so GET and POST become "GET,POST". The same
     * list fills both Access-Control-Allow-Methods and Allow, and the max age of 3600 seconds lets
     * a browser reuse the preflight answer for an hour.
     */
    fun setCorsHeaders(response: HttpResponse, vararg methods: HttpMethod) {
        val methodsString = TextUtils.join(",", methods)
        response.setHeader("Access-Control-Allow-Origin", "*")
        response.setHeader("Access-Control-Allow-Methods", methodsString)
        response.setHeader("Access-Control-Allow-Headers", "*")
        response.setHeader("Access-Control-Allow-Credentials", "true")
        response.setHeader("Access-Control-Max-Age", "3600")
        response.setHeader("Allow", methodsString)
    }

    /**
     * Never returns null. A missing body fails at the !! with NullPointerException, and text that
     * is not a JSON object makes the JSONObject constructor throw JSONException.
     */
    fun readJsonBody(request: HttpRequest): JSONObject? {
        val jsonBody = request.body!!
        val inputStream = jsonBody.stream()
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        while (true) {
            // readLine drops the line breaks, so the lines are joined with nothing between them.
            // That is harmless for JSON, because raw newlines can only appear as whitespace
            // between tokens.
            val line = bufferedReader.readLine() ?: break
            stringBuilder.append(line)
        }
        bufferedReader.close()
        return JSONObject(stringBuilder.toString())
    }

    fun fetchBody(url: String, headers: Map<String, String>?): String? {
        val headerBuilder = Headers.Builder()
        // Headers.Builder.add appends, so a key given twice would be sent twice.
        headers?.forEach { (key, value) ->
            headerBuilder.add(key, value)
        }

        val headerSet = headerBuilder.build()

        // The url argument is a path that gets appended to ApiConfig.baseUrlV2.
        val request = Request.Builder()
            .url(ApiConfig.baseUrlV2 + url)
            .headers(headerSet)
            .build()

        val call = OkHttpClient
            .Builder()
            .build()
            .newCall(request)

        // execute is synchronous and blocks the caller until the reply arrives, so this must run
        // off the Android main thread.
        val response = call.execute()
        // Returns null when the response carries no body.
        return response.body()?.string()
    }


}
