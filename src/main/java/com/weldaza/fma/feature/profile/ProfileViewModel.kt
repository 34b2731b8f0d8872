/*
 * Header and loginStatus turn the interactors' flows into LiveData once per view model, so a
 * configuration change reuses them. Each collects only while it has an active observer. photoUri
 * is read again on every access, and logout starts a new logout on every call.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.UserInfoWithVisitCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInfoWithVisitCount
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetUserPhotoUri
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser

/** The profile home: the account header (the member with the visit count, the photo), the login status, the logout. */
class ProfileViewModel(
    userInfo: GetUserInfoWithVisitCount,
    getUserLoginStatus: GetUserLoginStatus,
    private val getUserPhotoUri: GetUserPhotoUri,
    private val logoutUser: LogoutUser,
) : ViewModel() {
    val header: LiveData<Outcome<UserInfoWithVisitCountState>> = userInfo().composeWithResult().asLiveData()

    val loginStatus: LiveData<AuthenticationState> = getUserLoginStatus.observeLoginStatus().asLiveData()

    /**
     * Calls getUserPhotoUri on each read and caches nothing, so it reflects a photo changed in the
     * meantime.
     */
    val photoUri: Uri?
        get() = getUserPhotoUri()

    /**
     * Each call returns a new LiveData that runs logoutUser once when it is first observed and
     * emits only after the logout finishes. Calling it twice logs out twice.
     */
    fun logout(): LiveData<Unit> = liveData { emit(logoutUser()) }
}
