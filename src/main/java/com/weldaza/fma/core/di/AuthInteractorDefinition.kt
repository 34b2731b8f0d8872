/*
 * Supplies an AuthInteractor by passing the scope and parameters unchanged to
 * AuthInteractorFactory, so all creation logic lives in that function rather than here.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth interactor singleton definition.
 */
object AuthInteractorDefinition : Function2<Scope, ParametersHolder, AuthInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInteractor {
        return AuthInteractorFactory(scope, parameters)
    }
}
