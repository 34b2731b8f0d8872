/*
 * Koin definition that builds an ExoPlayerInteractor, resolving its single constructor dependency
 * from the scope by type and ignoring definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.ExoPlayerInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExoPlayerInteractorFactory : (Scope, ParametersHolder) -> ExoPlayerInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerInteractor = ExoPlayerInteractor(scope.get())
}
