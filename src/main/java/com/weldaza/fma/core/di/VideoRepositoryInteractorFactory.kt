/*
 * Koin definition for VideoRepositoryInteractor, built from one scope dependency. It is registered
 * as a single bound to VideoRepository, so both types resolve to one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoRepositoryInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRepositoryInteractorFactory : (Scope, ParametersHolder) -> VideoRepositoryInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoRepositoryInteractor = VideoRepositoryInteractor(scope.get())
}
