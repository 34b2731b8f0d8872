/*
 * Koin view-model definition for VideoListViewModel. It takes no caller parameters, and its six
 * constructor arguments are each resolved from the scope by the type inferred for their position.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoListViewModelFactory : (Scope, ParametersHolder) -> VideoListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoListViewModel =
        VideoListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
