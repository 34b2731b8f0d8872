package com.weldaza.fma.feature.authentication.domain.interactor

/** The app start's authentication step. */
class AuthenticationInteractor
