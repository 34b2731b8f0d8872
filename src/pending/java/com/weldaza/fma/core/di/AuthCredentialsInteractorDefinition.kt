package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.feature.login.domain.interactor.AuthCredentialsInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginConfigInteractor
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth credentials interactor singleton definition.
 */
object AuthCredentialsInteractorDefinition : Function2<Scope, ParametersHolder, AuthCredentialsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthCredentialsInteractor {
        return AuthCredentialsInteractor(
            authorizationServiceFactory = scope.i(AuthorizationServiceFactory::class, null, null),
            loginConfigInteractor = scope.i(LoginConfigInteractor::class, null, null)
        )
    }
}
