package com.weldaza.fma.feature.video.domain.interactor

import android.net.Uri
import apimodel.NonceRequest
import network2.AuthApi

/** The live-stream [url] with a one-time nonce of the signed-in member added, which signs the member in there. */
class BuildUriWithNonce(private val authApi: AuthApi) {
    suspend operator fun invoke(url: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter("nonce", authApi.fetchNonce(NonceRequest()).nonce).build().toString()
}
