package com.weldaza.fma.feature.login.domain.interactor

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory

/** Checks the browser sign-in's answer. */
class LoginValidationInteractor(
    private val loginFlowInteractor: LoginFlowInteractor,
    private val authorizationServiceFactory: AuthorizationServiceFactory,
)
