/*
 * Supplies a LoginViewModel by delegating to LoginViewModelFactory with the same scope and
 * parameters, so any parameters given at injection reach that factory.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login view model definition.
 */
object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        return LoginViewModelFactory(scope, parameters)
    }
}
