/*
 * Wraps each Fitbit call in an Observable through request, so nothing is sent until it is
 * subscribed, and each subscription sends the call again. Addresses are built by url from the
 * Fitbit base and the path, then passed through ApiConfig.toServer. The token calls take no access
 * token; the profile and body-log calls take one along with a user id and a bearer value.
 */
package com.torravel.foreign.system.bizcase

import app.config3.ApiConfig
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.core.rx.RxPresenter
import com.google.gson.JsonObject
import rx.Observable

/**
 * The Fitbit Web API: the OAuth2 tokens, the user's profile and the body logs (weight, fat). Each
 * call emits the reply, or null when Fitbit refused it. The addresses go to the configured server
 * when one is set.
 */
class SystemCase : RxPresenter() {

    companion object {
        private const val FITBIT_API = "https://api.fitbit.com/"
    }

    private val api by lazy { FitbitApiClient.getInstance() }

    private fun url(path: String) = ApiConfig.toServer(FITBIT_API + path)

    /**
     * Emits whatever the call returns, null included, then completes; the scheduling comes from
     * applySchedulers.
     */
    private fun request(call: () -> JsonObject?): Observable<JsonObject> = applySchedulers(Observable.create<JsonObject> { t ->
        t.onNext(call())
        t.onCompleted()
    })

    /** Trades the code of the user's consent for the tokens. */
    fun requestAccessToken(code: String): Observable<JsonObject> = request {
        val params = RequestParams()
        params.put("client_id", ApiConfig.fitbitClientId)
        params.put("grant_type", "authorization_code")
        // Under OAuth2 the redirect URI must match the one used when the user gave consent, or the
        // code is refused.
        params.put("redirect_uri", ApiConfig.fitbitRedirectUri)
        params.put("code", code)
        api.fitbitGetAuthentication(url("oauth2/token"), params)
    }

    fun refreshAccessToken(refreshToken: String): Observable<JsonObject> = request {
        val params = RequestParams()
        params.put("grant_type", "refresh_token")
        params.put("refresh_token", refreshToken)
        api.refreshAccessToken(url("oauth2/token"), params)
    }

    fun revokeToken(accessToken: String): Observable<JsonObject> = request {
        api.revokeFitbit(url("oauth2/revoke"), RequestParams().put("token", accessToken))
    }

    fun requestUserInfo(params: RequestParams, accessToken: String, userId: String, bearer: String): Observable<JsonObject> = request {
        api.getProfile(url("1/user/$userId/profile.json"), params, accessToken, bearer)
    }

    fun updateUserInfo(params: RequestParams, accessToken: String, userId: String, bearer: String): Observable<JsonObject> = request {
        api.updateProfile(url("1/user/$userId/profile.json"), params, accessToken, bearer)
    }

    /** Logs a body value: resource "weight" or "fat", the value under the same name. */
    fun uploadMeasure(params: RequestParams, resource: String, accessToken: String, userId: String, bearer: String): Observable<JsonObject> = request {
        // Example: userId "U1" and resource "fat" give the path 1/user/U1/body/log/fat.json before
        // toServer.
        api.fitbitUploadValue(url("1/user/$userId/body/log/$resource.json"), params, accessToken, bearer)
    }
}
