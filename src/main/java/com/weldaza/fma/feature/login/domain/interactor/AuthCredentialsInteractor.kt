package com.weldaza.fma.feature.login.domain.interactor

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory

/** The browser sign-in's credentials step over AppAuth's authorization service. */
class AuthCredentialsInteractor(
    private val authorizationServiceFactory: AuthorizationServiceFactory,
    private val loginConfigInteractor: LoginConfigInteractor,
)
