/*
 * Builds the LocationLoginInteractor from the selected-location getter and from the UrlResolver,
 * which the module binds to VerificationUrlResolver, both resolved by type from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.LocationLoginInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationLoginInteractorFactory : (Scope, ParametersHolder) -> LocationLoginInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationLoginInteractor {
        return LocationLoginInteractor(
            urlResolver = scope.get(),
            getSelectedLocation = scope.get(),
        )
    }
}
