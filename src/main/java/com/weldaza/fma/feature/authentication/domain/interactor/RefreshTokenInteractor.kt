package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken

/** The start's token refresh is the signed-in user's [RefreshAccessToken]. */
typealias RefreshTokenInteractor = RefreshAccessToken
