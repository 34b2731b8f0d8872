package com.weldaza.fma.core.di

import android.net.Uri
import com.weldaza.fma.feature.login.domain.interactor.LoginConfigInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginSessionInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginUriInteractor
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login session interactor singleton definition.
 */
object LoginSessionInteractorDefinition : Function2<Scope, ParametersHolder, LoginSessionInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSessionInteractor {
        return LoginSessionInteractor(
            loginUriInteractor = scope.i(LoginUriInteractor::class, null, null),
            scopeResolverInteractor = scope.i(LoginConfigInteractor::class, null, null),
            callbackUri = scope.i(Uri::class, getAuthRedirectUri(), null),
            requiredScopes = scope.i(String::class, getAuthRequiredScopes(), null)
        )
    }
}
