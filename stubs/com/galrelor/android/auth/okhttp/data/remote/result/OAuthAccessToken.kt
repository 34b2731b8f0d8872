// Stand-in for the maker's Connect SDK (not served by any registry): its token library's OAuth token answer.
package com.galrelor.android.auth.okhttp.data.remote.result

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.google.gson.annotations.SerializedName

/**
 * The answer of the OAuth token endpoint.
 */
data class OAuthAccessToken(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("token_type") val tokenType: String?,
) {

    fun toAccessToken(): AccessToken = AccessToken(accessToken, expiresIn, idToken, refreshToken, tokenType)
}
