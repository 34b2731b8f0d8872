package app.repository

import app.model.UserLogoutEvent
import auth.ResultCallback
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface SessionStore {
    val state: Flow<UserLogoutEvent>
    fun setToken(value: AccessToken?)
    fun registerCallback(callback: ResultCallback, source: UserLogoutEvent.LogoutSource)
}
