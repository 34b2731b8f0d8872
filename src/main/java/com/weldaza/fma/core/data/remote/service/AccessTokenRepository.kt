/*
 * Obtains OAuth access tokens by POSTing form fields to the auth server's connect/token endpoint
 * through the shared Volley request queue. Both public methods build a body of string fields,
 * suspend in a cancellable coroutine and hand that continuation to requestAccessToken. Its Volley
 * callbacks resume the caller with the parsed token or throw the error into it.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Request
import com.weldaza.fma.core.data.remote.AuthRemoteSource
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import dataservice.MbDataService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import network.GsonRequest
import sdk.ConnectSdk

class AccessTokenRepository(
    private val mbDataService: MbDataService,
    private val environmentManager: ConnectConfigProvider
) : AuthRemoteSource {

    override suspend fun authenticateToken(
        username: String,
        password: String,
        clientId: String,
        clientSecret: String,
        scope: String,
        grantType: String,
        expiresIn: Long?
    ): OAuthAccessToken {
        // The caller stays suspended until one of requestAccessToken's Volley callbacks resumes
        // this continuation.
        return suspendCancellableCoroutine { continuation ->
            val headers = ConnectSdk.getBaseHeaders()

            // The map is mutable so the optional expires_in field can be added below, and every
            // value is a string as the form body expects.
            val body = mutableMapOf(
                "username" to username,
                "password" to password,
                "scope" to scope,
                "grant_type" to grantType
            )

            // expires_in is sent only when a lifetime was given: 3600 becomes the string "3600",
            // while null leaves the key out entirely.
            if (expiresIn != null) {
                body["expires_in"] = expiresIn.toString()
            }

            requestAccessToken(headers, body, continuation)
        }
    }

    override suspend fun refreshAuthToken(
        refreshToken: String,
        clientId: String,
        clientSecret: String,
        scope: String
    ): OAuthAccessToken {
        return suspendCancellableCoroutine { continuation ->
            val headers = ConnectSdk.getBaseHeaders()
            // Refresh requests always use the refresh_token grant, so the caller cannot choose
            // another grant type on this path.
            val grantType = "refresh_token"

            val body = mapOf(
                "scope" to scope,
                "grant_type" to grantType,
                "refresh_token" to refreshToken
            )

            requestAccessToken(headers, body, continuation)
        }
    }

    /**
     * Queues one POST to the auth base URL with "connect/token" appended directly, with no
     * separator added, and has Gson parse the success body into OAuthAccessToken. The success
     * callback resumes the continuation with that token, and the error callback resumes it with
     * the VolleyError.
     */
    private fun requestAccessToken(
        headers: Map<String, String>,
        body: Map<String, String>,
        continuation: Continuation<OAuthAccessToken>
    ) {
        mbDataService.requestQueue.add(
            GsonRequest(
                Request.Method.POST,
                environmentManager.getConnectConfig().auth + "connect/token",
                OAuthAccessToken::class.java,
                headers,
                body,
                { response -> continuation.resume(response) },
                { error -> continuation.resumeWithException(error) }

            ))
    }
}
