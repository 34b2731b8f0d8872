package com.weldaza.fma.feature.login.domain.interactor

/** The browser sign-in's configuration (no member is called yet). */
class LoginConfigInteractor
