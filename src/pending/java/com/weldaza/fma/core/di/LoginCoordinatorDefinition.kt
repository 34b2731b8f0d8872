package com.weldaza.fma.core.di

import app.repository.ConnectionMonitor
import com.weldaza.fma.feature.login.domain.interactor.AuthCredentialsInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginCoordinator
import com.weldaza.fma.feature.login.domain.interactor.LoginInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginValidationInteractor
import store.AuthStore
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login coordinator singleton definition.
 */
object LoginCoordinatorDefinition : Function2<Scope, ParametersHolder, LoginCoordinator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginCoordinator {
        return LoginCoordinator(
            loginValidationInteractor = scope.i(LoginValidationInteractor::class, null, null),
            authCredentialsInteractor = scope.i(AuthCredentialsInteractor::class, null, null),
            authStore = scope.i(AuthStore::class, getAuthStoreQualifier(), null),
            loginInteractor = scope.i(LoginInteractor::class, null, null),
            networkConnectionMonitor = scope.i(ConnectionMonitor::class, null, null)
        )
    }
}
