package com.weldaza.fma.feature.login.domain.interactor

import android.net.Uri
import config.AuthConfig

/** The identity server's address for the browser sign-in. */
class LoginUriInteractor(
    private val baseUri: Uri,
    private val authorizationEndpoint: AuthConfig,
)
