/*
 * Converts an AppAuth token response into the app's AccessToken, replacing the absolute expiry
 * timestamp with the number of seconds left from now; a null access token throws.
 */
package app.mapping

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit
import net.openid.appauth.TokenResponse

fun TokenResponse.toAccessToken() =
    AccessToken(
        accessToken!!,
        toExpiresIn(),
        idToken,
        refreshToken,
        tokenType
    )

fun TokenResponse.toExpiresIn(): Int {
    val now = System.currentTimeMillis()
    // With no expiry time this gives 0 seconds, and an expiry 90,500 ms ahead truncates to 90.
    val expiresAt = (accessTokenExpirationTime ?: now)
    return TimeUnit.MILLISECONDS.toSeconds(expiresAt - now).toInt()
}
