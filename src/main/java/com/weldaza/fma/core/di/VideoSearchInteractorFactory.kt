/*
 * Koin definition that builds VideoSearchInteractor from a single dependency resolved by type from
 * the scope and ignores definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoSearchInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoSearchInteractorFactory : (Scope, ParametersHolder) -> VideoSearchInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoSearchInteractor = VideoSearchInteractor(scope.get())
}
