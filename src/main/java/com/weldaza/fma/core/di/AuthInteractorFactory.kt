/*
 * Builds the AuthInteractor for Koin by resolving its user API, its selected-location subscriber
 * ID lookup and its Gson from the calling scope, each matched by its parameter type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthInteractorFactory : (Scope, ParametersHolder) -> AuthInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInteractor {
        return AuthInteractor(
            userApi = scope.get(),
            getSelectedLocationSubscriberId = scope.get(),
            gson = scope.get()
        )
    }
}
