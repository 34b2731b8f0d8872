/*
 * Creates the LoginViewModel with seven dependencies resolved by type from the scope, among them
 * the LoginUseCase and the location login interactor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, ParametersHolder) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // If any of these types lacks a definition, the lookup throws when the view model is first
        // requested, not when the module loads.
        return LoginViewModel(
            loginNoOpInteractor = scope.get(),
            loginUseCase = scope.get(),
            locationLoginInteractor = scope.get(),
            authNoOpInteractor = scope.get(),
            getWapGlobalSettings = scope.get(),
            dispatcherProvider = scope.get(),
            authSession = scope.get(),
        )
    }
}
