/*
 * Builds a LoginSessionInteractor from two interactors and two configuration values, a callback
 * Uri and a required-scopes string, all read from the Koin scope.
 */
package com.weldaza.fma.core.di

import android.net.Uri
import com.weldaza.fma.feature.login.domain.interactor.LoginConfigInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginSessionInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginUriInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login session interactor singleton definition.
 */
object LoginSessionInteractorDefinition : Function2<Scope, ParametersHolder, LoginSessionInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSessionInteractor {
        // Uri and String are general types, so the qualifiers authRedirectUri and
        // authRequiredScopes select which bound value is used for each. The LoginConfigInteractor
        // is handed to the constructor as scopeResolverInteractor.
        return LoginSessionInteractor(
            loginUriInteractor = scope.get(LoginUriInteractor::class, null, null),
            scopeResolverInteractor = scope.get(LoginConfigInteractor::class, null, null),
            callbackUri = scope.get(Uri::class, authRedirectUri, null),
            requiredScopes = scope.get(String::class, authRequiredScopes, null)
        )
    }
}
