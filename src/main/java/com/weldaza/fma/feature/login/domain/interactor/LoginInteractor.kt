package com.weldaza.fma.feature.login.domain.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.data.services.MBAuthWrapper
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI

/** Hands a new session's token to the SDK's auth wrapper, which loads the signed-in user with it. */
class LoginInteractor(
    private val getProfile: ProfileUseCaseI,
    private val getUserInformation: GetUserInformation,
    private val mbAuthWrapper: MBAuthWrapper,
) {
    operator fun invoke(token: AccessToken) = mbAuthWrapper.setAuthToken(token.accessToken)
}
