/*
 * Creates a new AuthNoOpInteractor on each invocation, reading nothing from the scope and ignoring
 * the call parameters entirely.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthNoOpInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth no-op interactor singleton definition.
 */
object AuthNoOpInteractorDefinition : Function2<Scope, ParametersHolder, AuthNoOpInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthNoOpInteractor {
        return AuthNoOpInteractor()
    }
}
