/*
 * Koin definition that builds VideoQueueInteractor from one dependency resolved by type from the
 * scope. Definition parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoQueueInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoQueueInteractorFactory : (Scope, ParametersHolder) -> VideoQueueInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoQueueInteractor = VideoQueueInteractor(scope.get())
}
