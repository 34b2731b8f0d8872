package com.weldaza.fma.feature.login.domain.interactor

/** The browser sign-in's configuration. */
class LoginConfigInteractor
