package com.weldaza.fma.core.data

import app.repository.UrlResolver
import app.request.UrlRequest
import com.google.gson.Gson
import com.weldaza.fma.core.data.remote.service.UserApi

/**
 * Resolves the link of a user's e-mail verification request through the user API.
 */
class VerificationUrlResolver(
    private val userApi: UserApi,
    private val gson: Gson,
) : UrlResolver {

    /**
     * The user API's answer is returned as is, including null.
     */
    override suspend fun resolveUrl(request: UrlRequest): String? = userApi.requestVerification(request)
}
