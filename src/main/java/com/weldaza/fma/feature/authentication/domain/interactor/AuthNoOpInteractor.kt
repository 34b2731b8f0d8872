package com.weldaza.fma.feature.authentication.domain.interactor

/** The authentication step that does nothing in this app. */
class AuthNoOpInteractor
