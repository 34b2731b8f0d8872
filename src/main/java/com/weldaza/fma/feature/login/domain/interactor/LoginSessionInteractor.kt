package com.weldaza.fma.feature.login.domain.interactor

import android.net.Uri

/** The browser sign-in's request: where it returns and which scopes it asks for. */
class LoginSessionInteractor(
    private val loginUriInteractor: LoginUriInteractor,
    private val scopeResolverInteractor: LoginConfigInteractor,
    private val callbackUri: Uri,
    private val requiredScopes: String,
)
