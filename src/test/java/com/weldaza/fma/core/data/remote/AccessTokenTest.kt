/*
 * Tests token handling against a local backend seeded with user "ana". It covers fetching an
 * anonymous token, password sign-in and a single-use refresh through AuthRemoteSource. It also
 * checks that the unqualified token storage falls back to the anonymous token. Finally, an expired
 * user token gets a 401 on a PUT, and the token is refreshed and the PUT retried. Koin and the
 * backend are stopped after each test.
 */
package com.weldaza.fma.core.data.remote

import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.android.volley.ClientError
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.domain.User
import com.weldaza.fma.core.data.remote.service.UserUpdateApi
import com.weldaza.fma.core.di.anonymousTokenQualifier
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.Qualifier
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessTokenTest {

    /**
     * firstname "Ana" is the value the 401 test expects the PUT to change to "Anna".
     */
    private val backend = startBackend().apply {
        store.seed("users", mapOf("id" to 7, "username" to "ana", "password" to "Secret-1", "firstname" to "Ana"))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private inline fun <reified T : Any> get(qualifier: Qualifier? = null): T = GlobalContext.get().get(qualifier)

    @Test
    fun anonymousTokenPasswordSignInAndRefresh() {
        // Invoking the interactor also saves the token in the anonymous storage, and an anonymous
        // token has no refresh token.
        val anonymous = awaitOnMain { get<GetAnonymousToken>()() }
        assertEquals(anonymous, get<AccessTokenStorage>(anonymousTokenQualifier).getToken())
        assertNull(anonymous.refreshToken)

        val remote = get<AuthRemoteSource>()
        val signedIn = awaitOnMain { remote.authenticateToken("ana", "Secret-1", "app", "", "openid", "password") }
        val refreshed = awaitOnMain { remote.refreshAuthToken(signedIn.refreshToken!!, "app", "", "openid") }
        // A refresh issues a new access token.
        assertNotEquals(signedIn.accessToken, refreshed.accessToken)
        // A refresh token is good for one refresh
        assertThrows(ClientError::class.java) {
            awaitOnMain { remote.refreshAuthToken(signedIn.refreshToken!!, "app", "", "openid") }
        }
    }

    @Test
    fun tokenStorageFallsBackToTheAnonymousToken() {
        // The unqualified storage reads the user token when one is set and otherwise the anonymous
        // one.
        val tokens = get<AccessTokenStorage>()
        val anonymous = AccessToken("anonymous", 3600, null, null, "Bearer")
        val user = AccessToken("user", 3600, null, "refresh", "Bearer")
        get<AccessTokenStorage>(anonymousTokenQualifier).setToken(anonymous)
        assertEquals(anonymous, tokens.getToken())

        tokens.setToken(user)
        assertEquals(user, tokens.getToken())
        // Setting through the unqualified storage writes the user token storage.
        assertEquals(user, get<AccessTokenStorage>(userTokenQualifier).getToken())

        // Clearing the user token makes reads fall back to the anonymous token, both direct and
        // through the Flow.
        tokens.setToken(null)
        assertEquals(anonymous, tokens.getToken())
        assertEquals(anonymous, runBlocking { tokens.accessTokenFlow().first() })
    }

    @Test
    fun anExpiredUserTokenIsRefreshedOn401() {
        val signedIn = awaitOnMain {
            // expiresIn = 0 makes the token expired at once, so the backend rejects the first PUT
            // with 401.
            get<AuthRemoteSource>().authenticateToken("ana", "Secret-1", "app", "", "openid", "password", expiresIn = 0)
        }.toAccessToken()
        get<AccessTokenStorage>(userTokenQualifier).setToken(signedIn)

        val user = User(7, "ana", null, "Anna", null, null, null, null, null, null, null, null, null, null, emptyList(), null)
        val response = awaitOnMain { get<UserUpdateApi>().updateUser(7, user) }

        assertTrue(response.isSuccessful)
        // The backend's stored user shows the update went through after the retry.
        assertEquals("Anna", backend.store.find("users") { it.string("username") == "ana" }?.string("firstname"))
        val refreshed = get<AccessTokenStorage>(userTokenQualifier).getToken()!!
        assertNotEquals(signedIn.accessToken, refreshed.accessToken)
        // The backend recorded exactly two PUTs: the first carried the expired token and the retry
        // carried the refreshed one.
        assertEquals(
            listOf("Bearer ${signedIn.accessToken}", "Bearer ${refreshed.accessToken}"),
            backend.requests.filter { it.method == "PUT" }.map { it.header("Authorization") },
        )
    }
}
