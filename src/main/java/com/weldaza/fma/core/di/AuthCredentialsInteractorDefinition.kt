/*
 * Builds an AuthCredentialsInteractor from two dependencies resolved from the Koin scope it is
 * given. The object is a two-argument function, so it can serve directly as a Koin definition
 * body. The call parameters are not used.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.feature.login.domain.interactor.AuthCredentialsInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginConfigInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth credentials interactor singleton definition.
 */
object AuthCredentialsInteractorDefinition : Function2<Scope, ParametersHolder, AuthCredentialsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthCredentialsInteractor {
        // Both lookups pass no qualifier and no parameters, so each one resolves the default
        // binding of its type.
        return AuthCredentialsInteractor(
            authorizationServiceFactory = scope.get(AuthorizationServiceFactory::class, null, null),
            loginConfigInteractor = scope.get(LoginConfigInteractor::class, null, null)
        )
    }
}
