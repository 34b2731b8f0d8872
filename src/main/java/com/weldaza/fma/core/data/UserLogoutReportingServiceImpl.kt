/*
 * Pairs the latest access token with the latest logout reason and reports one logout event per
 * pair. setToken and registerCallback each store a pending value in a state flow, in either order.
 * state combines both, derives token metadata, and once both are pending emits a UserLogoutEvent
 * and clears them.
 */
package com.weldaza.fma.core.data

import auth.LogoutReason
import app.model.UserLogoutEvent
import app.model.UserLogoutEvent.LogoutSource
import app.repository.UserLogoutReportingService
import com.weldaza.fma.feature.authentication.domain.interactor.IdentityJwtDecoder
import com.google.gson.Gson
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class UserLogoutReportingServiceImpl(
    private val gson: Gson,
    private val getUserId: suspend () -> String?
) : UserLogoutReportingService {

    /**
     * Holds the pending reason and source; a later call replaces one not yet used, and null means
     * nothing is pending.
     */
    private val logoutEvents = MutableStateFlow<Pair<LogoutReason, LogoutSource>?>(null)
    /**
     * Pairs the pending token with the time setToken received it, which becomes the event's
     * loggedOutAt.
     */
    private val tokenEvents = MutableStateFlow<Pair<Instant, AccessToken>?>(null)

    private fun userTokenMetadataFlow(): Flow<UserTokenMetadata> {
        return tokenEvents
            .filterNotNull()
            .map { (loggedOutAt, token) ->
                // Prefer the identity token's issue time, fall back to the access token's auth time
                val identityToken = IdentityJwtDecoder.decode(token = token, gson = gson)
                // Both values are read as epoch seconds; an issuedAt that is not a whole number,
                // such as "abc", falls back to authTime.
                val tokenIssuedAt = Instant.ofEpochSecond(
                    identityToken?.issuedAt?.toLongOrNull() ?: token.authTime
                )

                UserTokenMetadata(
                    loggedOutAt = loggedOutAt,
                    tokenIssuedAt = tokenIssuedAt,
                    userId = getUserId.invoke(),
                )
            }
    }

    /**
     * A null token is ignored, so it never clears a pending token.
     */
    override fun setToken(value: AccessToken?) {
        value?.let { token -> this.tokenEvents.value = Instant.now() to token }
    }

    override fun registerCallback(logoutReason: LogoutReason, source: LogoutSource) {
        this.logoutEvents.value = logoutReason to source
    }

    override val state: Flow<UserLogoutEvent> get() = combine(
        userTokenMetadataFlow().filterNotNull(),
        logoutEvents.filterNotNull()
    ) { userTokenMetadata, pairCallbacks ->
        // combine keeps the last token and reason it saw: only the pending ones make an event (each once)
        if (tokenEvents.value?.first != userTokenMetadata.loggedOutAt || logoutEvents.value !== pairCallbacks) return@combine null
        // Clearing both makes the source flows emit null, which filterNotNull drops, so no further
        // event arises until both are set again.
        tokenEvents.value = null
        logoutEvents.value = null
        UserLogoutEvent(
            loggedOutAt = userTokenMetadata.loggedOutAt,
            tokenIssuedAt = userTokenMetadata.tokenIssuedAt,
            userId = userTokenMetadata.userId ?: "",
            logoutReason = pairCallbacks.first,
            source = pairCallbacks.second,
        )
    }.filterNotNull()

    private data class UserTokenMetadata(
        val loggedOutAt: Instant,
        val tokenIssuedAt: Instant,
        val userId: String?,
    )
}
