package com.weldaza.fma.feature.login.domain.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.data.services.MBAuthWrapper
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI
import userinfo.UserInfoParams

/**
 * Hands a new session's token to the SDK's auth wrapper, which loads the signed-in user with it, and keeps that user
 * in the app's cache, where the open profile reads the member.
 */
class LoginInteractor(
    private val getProfile: ProfileUseCaseI,
    private val getUserInformation: GetUserInformation,
    private val mbAuthWrapper: MBAuthWrapper,
) {
    suspend operator fun invoke(token: AccessToken) {
        mbAuthWrapper.setAuthToken(token.accessToken)
        getUserInformation.asSuspending(UserInfoParams(forceRefresh = true))
    }
}
