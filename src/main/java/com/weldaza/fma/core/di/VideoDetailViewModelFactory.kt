/*
 * Koin view-model definition that builds VideoDetailViewModel from one dependency resolved by
 * type. It needs no parameters from the caller.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDetailViewModelFactory : (Scope, ParametersHolder) -> VideoDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDetailViewModel =
        VideoDetailViewModel(
            scope.get()
        )
}
