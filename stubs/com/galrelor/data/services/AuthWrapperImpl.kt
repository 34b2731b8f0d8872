// Stand-in for the maker's Connect SDK (not served by any registry): its auth wrapper.
package com.galrelor.data.services

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.galrelor.domain.User
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import dataservice.ConnectRequests
import logging.Logger

/**
 * The SDK's auth wrapper: a session's token loads the signed-in user from the user API (`rest/user`), kept in the
 * wrapper's preferences and handed out while the member is signed in; a null token or [clearData] drops it. A token
 * is set off the main thread: it returns once the user is loaded.
 */
class AuthWrapperImpl(
    context: Context,
    private val getUserLoginStatus: GetUserLoginStatus,
) : MBAuthWrapper {

    private val preferences = context.getSharedPreferences("mb_auth", Context.MODE_PRIVATE)

    override fun getUser(): User? = preferences.getString(USER, null)
        ?.takeIf { getUserLoginStatus.isAuthenticated() }
        ?.let { GsonProvider.gson().fromJson(it, User::class.java) }

    override fun setAuthToken(token: String?) {
        preferences.edit().remove(USER).apply()
        if (token == null) return
        val userFuture = RequestFuture.newFuture<User>()
        ConnectRequests.send(Request.Method.GET, "rest/user", User::class.java, userFuture, userFuture, accessToken = token)
        runCatching { userFuture.get() }
            .onSuccess { preferences.edit().putString(USER, GsonProvider.gson().toJson(it)).apply() }
            .onFailure { error -> Logger.error(error, "The signed-in user could not be loaded") }
    }

    override fun clearData() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val USER = "user"
    }
}
