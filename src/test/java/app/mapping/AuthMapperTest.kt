/*
 * Checks that an AppAuth token response maps to the app's access token: its access, id and refresh
 * tokens and its type are copied as they are, and its absolute expiry time becomes the number of
 * seconds left.
 */
package app.mapping

import android.net.Uri
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthMapperTest {

    /**
     * Stops any Koin context after each test so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun appAuthsTokenResponseBecomesTheAccessTokenWithItsLifetimeInSeconds() {
        // AppAuth builds a response only on top of a request, and a request only on top of a
        // configuration, so these are built first.
        val configuration = AuthorizationServiceConfiguration(Uri.parse("http://auth/authorize"), Uri.parse("http://auth/token"))
        val request = TokenRequest.Builder(configuration, "client").setGrantType("refresh_token").setRefreshToken("r0").build()
        val response = TokenResponse.Builder(request)
            .setTokenType("Bearer").setAccessToken("a1").setIdToken("i1").setRefreshToken("r1")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_500)
            .build()

        val token = response.toAccessToken()

        assertEquals(listOf("a1", "i1", "r1", "Bearer"), listOf(token.accessToken, token.idToken, token.refreshToken, token.tokenType))
        // Expiry is set 3,600,500 ms ahead; the extra half second lets the seconds left land in
        // 3599..3600 however the mapping rounds and however long building takes.
        assertTrue(token.expiresIn.toString(), token.expiresIn in 3599..3600)
        // Without an expiry time the token counts as expired now
        assertEquals(0, TokenResponse.Builder(request).setAccessToken("a2").build().toExpiresIn())
    }
}
