/*
 * Koin definition that builds VideoCommentInteractor from a single dependency resolved by type
 * from the scope and ignores definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoCommentInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoCommentInteractorFactory : (Scope, ParametersHolder) -> VideoCommentInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCommentInteractor = VideoCommentInteractor(scope.get())
}
