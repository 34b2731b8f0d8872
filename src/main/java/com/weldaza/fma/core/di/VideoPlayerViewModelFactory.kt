/*
 * Koin view-model definition for VideoPlayerViewModel. The caller must pass the video as a String
 * in the first definition parameter, or building fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoPlayerViewModelFactory : (Scope, ParametersHolder) -> VideoPlayerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoPlayerViewModel =
        VideoPlayerViewModel(
            // first definition parameter: the video id
            parameters.elementAt(0, String::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
