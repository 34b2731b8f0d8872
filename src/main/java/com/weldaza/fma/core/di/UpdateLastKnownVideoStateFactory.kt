/*
 * Koin definition that builds UpdateLastKnownVideoState from one dependency resolved by type from
 * the scope. Any parameters passed to the definition are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLastKnownVideoStateFactory : (Scope, ParametersHolder) -> UpdateLastKnownVideoState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateLastKnownVideoState =
        UpdateLastKnownVideoState(scope.get())
}
