package com.weldaza.fma.feature.authentication.domain.interactor

/** The app start's authentication step (no member is called yet). */
class AuthenticationInteractor
