package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.UserService
import com.weldaza.fma.feature.authentication.domain.interactor.AuthInteractor
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Auth interactor singleton definition.
 */
object AuthInteractorDefinition : Function2<Scope, ParametersHolder, AuthInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInteractor {
        return AuthInteractor(
            remoteService = scope.i(UserService::class, null, null)
        )
    }
}
