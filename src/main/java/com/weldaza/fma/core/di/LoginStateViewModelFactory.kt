/*
 * Creates the LoginStateViewModel, pairing the login state interactor with the auth state
 * interactor, both resolved by type from the scope that Koin passes to the viewModel definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.LoginStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginStateViewModelFactory : (Scope, ParametersHolder) -> LoginStateViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginStateViewModel {
        return LoginStateViewModel(
            loginStateInteractor = scope.get(),
            authStateInteractor = scope.get(),
        )
    }
}
