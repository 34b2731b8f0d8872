package com.weldaza.fma.core.di

import app.repository.LocationRepository
import com.weldaza.fma.feature.login.domain.interactor.LoginRepositoryInteractor
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Login repository interactor singleton definition.
 */
object LoginRepositoryInteractorDefinition : Function2<Scope, ParametersHolder, LoginRepositoryInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginRepositoryInteractor {
        return LoginRepositoryInteractor(locationRepository = scope.i(LocationRepository::class, null, null))
    }
}
