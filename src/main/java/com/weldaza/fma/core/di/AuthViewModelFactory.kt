/*
 * Creates the AuthViewModel for Koin's viewModel definition, resolving its auth state interactor
 * and auth interactor by type from the requesting scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.AuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthViewModelFactory : (Scope, ParametersHolder) -> AuthViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel {
        return AuthViewModel(
            authStateInteractor = scope.get(),
            authInteractor = scope.get(),
        )
    }
}
