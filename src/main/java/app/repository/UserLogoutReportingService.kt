/*
 * Exposes logout events as a flow, takes the current access token, and registers logout callbacks
 * tagged with a source.
 */
package app.repository

import app.model.UserLogoutEvent
import auth.LogoutReason
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface UserLogoutReportingService {
    val state: Flow<UserLogoutEvent>
    fun setToken(value: AccessToken?)
    fun registerCallback(callback: LogoutReason, source: UserLogoutEvent.LogoutSource)
}
