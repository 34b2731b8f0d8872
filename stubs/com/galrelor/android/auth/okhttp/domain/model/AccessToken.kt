// Stand-in for the maker's Connect SDK (not served by any registry): its token library's access token.
package com.galrelor.android.auth.okhttp.domain.model

/**
 * An OAuth access token as the token library keeps it.
 *
 * @param expiresIn lifetime in seconds, counted from [authTime].
 * @param authTime when the token was issued, in epoch seconds.
 */
data class AccessToken(
    val accessToken: String,
    val expiresIn: Int,
    val idToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis() / 1000,
) {

    /** True once the token's lifetime is over. */
    fun needsRefresh(): Boolean = System.currentTimeMillis() / 1000 >= authTime + expiresIn
}
