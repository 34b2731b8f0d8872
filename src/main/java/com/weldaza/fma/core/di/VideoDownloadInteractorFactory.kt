/*
 * Koin definition that constructs VideoDownloadInteractor directly, with no dependencies from the
 * scope and no definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoDownloadInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDownloadInteractorFactory : (Scope, ParametersHolder) -> VideoDownloadInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDownloadInteractor = VideoDownloadInteractor()
}
