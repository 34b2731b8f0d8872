/*
 * Builds the LoginUseCase from the no-op login interactor, the selected-location subscriber ID
 * getter and the LoginInteractor that LoginInteractorFactory registers, all resolved from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.LoginUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUseCaseFactory : (Scope, ParametersHolder) -> LoginUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginUseCase {
        return LoginUseCase(
            loginNoOpInteractor = scope.get(),
            getSelectedLocationSubscriberId = scope.get(),
            loginInteractor = scope.get(),
        )
    }
}
