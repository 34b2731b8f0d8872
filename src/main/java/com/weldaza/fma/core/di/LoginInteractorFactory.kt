/*
 * Registers LoginInteractor by forwarding the Koin scope and parameters unchanged to
 * LoginInteractorDefinition and returning its result.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.LoginInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginInteractorFactory : (Scope, ParametersHolder) -> LoginInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginInteractor {
        return LoginInteractorDefinition(scope, parameters)
    }
}
