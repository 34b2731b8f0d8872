/*
 * Returns a fresh LoginNoOpInteractor on each call, without touching the scope or the parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.LoginNoOpInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login no-op interactor singleton definition.
 */
object LoginNoOpInteractorDefinition : Function2<Scope, ParametersHolder, LoginNoOpInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginNoOpInteractor {
        return LoginNoOpInteractor()
    }
}
