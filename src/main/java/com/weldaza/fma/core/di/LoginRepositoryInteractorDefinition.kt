/*
 * Builds a LoginRepositoryInteractor that reads from the LocationRepository resolved in the Koin
 * scope.
 */
package com.weldaza.fma.core.di

import app.repository.LocationRepository
import com.weldaza.fma.feature.login.domain.interactor.LoginRepositoryInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login repository interactor singleton definition.
 */
object LoginRepositoryInteractorDefinition : Function2<Scope, ParametersHolder, LoginRepositoryInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginRepositoryInteractor {
        // The parameters are not used, and only the unqualified LocationRepository binding is
        // looked up.
        return LoginRepositoryInteractor(locationRepository = scope.get(LocationRepository::class, null, null))
    }
}
