package com.weldaza.fma.feature.login.domain.interactor

/** The login-status step of the app start, which has nothing to do on Android. */
class LoginStatusInteractor
