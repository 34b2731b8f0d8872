/*
 * Builds a LoginValidationInteractor from a LoginFlowInteractor and an AuthorizationServiceFactory
 * taken from the Koin scope, and ignores the parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.feature.login.domain.interactor.LoginFlowInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginValidationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login validation interactor singleton definition.
 */
object LoginValidationInteractorDefinition : Function2<Scope, ParametersHolder, LoginValidationInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginValidationInteractor {
        // AuthorizationServiceFactory is also requested by the credentials interactor definition.
        // Whether both get the same instance depends on how that type is registered, not on this
        // code.
        return LoginValidationInteractor(
            loginFlowInteractor = scope.get(LoginFlowInteractor::class, null, null),
            authorizationServiceFactory = scope.get(AuthorizationServiceFactory::class, null, null)
        )
    }
}
