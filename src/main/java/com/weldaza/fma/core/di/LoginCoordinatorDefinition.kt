/*
 * Assembles a LoginCoordinator from five collaborators taken from the Koin scope: a validation
 * interactor, a credentials interactor, an auth store, a login interactor and a connection
 * monitor. The call parameters are ignored.
 */
package com.weldaza.fma.core.di

import app.repository.ConnectionMonitor
import com.weldaza.fma.feature.login.domain.interactor.AuthCredentialsInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginCoordinator
import com.weldaza.fma.feature.login.domain.interactor.LoginInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginValidationInteractor
import store.AuthStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login coordinator singleton definition.
 */
object LoginCoordinatorDefinition : Function2<Scope, ParametersHolder, LoginCoordinator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginCoordinator {
        // AuthStore is the only dependency fetched with a qualifier, authStoreQualifier, so it
        // must be registered under that qualifier. The other four use the default binding of their
        // type, and the ConnectionMonitor is passed to the constructor as
        // networkConnectionMonitor.
        return LoginCoordinator(
            loginValidationInteractor = scope.get(LoginValidationInteractor::class, null, null),
            authCredentialsInteractor = scope.get(AuthCredentialsInteractor::class, null, null),
            authStore = scope.get(AuthStore::class, authStoreQualifier, null),
            loginInteractor = scope.get(LoginInteractor::class, null, null),
            networkConnectionMonitor = scope.get(ConnectionMonitor::class, null, null)
        )
    }
}
