package com.weldaza.fma.feature.login.domain.interactor

import app.repository.ConnectionMonitor
import store.AuthStore

/** Coordinates the browser sign-in's steps. */
class LoginCoordinator(
    private val loginValidationInteractor: LoginValidationInteractor,
    private val authCredentialsInteractor: AuthCredentialsInteractor,
    private val authStore: AuthStore,
    private val loginInteractor: LoginInteractor,
    private val networkConnectionMonitor: ConnectionMonitor,
)
