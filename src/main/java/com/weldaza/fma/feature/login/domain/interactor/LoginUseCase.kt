package com.weldaza.fma.feature.login.domain.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId

/** Completes a sign-in: the new session's token goes to the login interactor. */
class LoginUseCase(
    private val loginNoOpInteractor: LoginNoOpInteractor,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val loginInteractor: LoginInteractor,
) {
    /**
     * Only the login interactor takes part; the token is handed to it as it is.
     */
    suspend operator fun invoke(token: AccessToken) = loginInteractor(token)
}
