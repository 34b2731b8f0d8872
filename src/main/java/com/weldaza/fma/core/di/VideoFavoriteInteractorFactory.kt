/*
 * Koin definition that builds VideoFavoriteInteractor from one dependency, resolved by type from
 * the scope. It ignores definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoFavoriteInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoFavoriteInteractorFactory : (Scope, ParametersHolder) -> VideoFavoriteInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoFavoriteInteractor = VideoFavoriteInteractor(scope.get())
}
