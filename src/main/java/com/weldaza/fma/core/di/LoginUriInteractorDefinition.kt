/*
 * Creates a LoginUriInteractor from a base Uri and the AuthConfig held in the Koin scope.
 */
package com.weldaza.fma.core.di

import android.net.Uri
import config.AuthConfig
import com.weldaza.fma.feature.login.domain.interactor.LoginUriInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login URI interactor singleton definition.
 */
object LoginUriInteractorDefinition : Function2<Scope, ParametersHolder, LoginUriInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUriInteractor {
        // The base Uri is chosen by the authBaseUrl qualifier, and the AuthConfig instance is what
        // the constructor receives as authorizationEndpoint.
        return LoginUriInteractor(
            baseUri = scope.get<Uri>(Uri::class, authBaseUrl, null),
            authorizationEndpoint = scope.get(AuthConfig::class, null, null)
        )
    }
}
