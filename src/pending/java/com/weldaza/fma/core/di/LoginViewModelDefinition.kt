package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.fma.feature.login.domain.interactor.LoginCoordinator
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login view model definition.
 */
object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        return LoginViewModel(loginCoordinator = scope.i(LoginCoordinator::class, null, null))
    }
}
