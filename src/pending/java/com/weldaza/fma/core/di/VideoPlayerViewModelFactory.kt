package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoPlayerViewModel
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoPlayerViewModelFactory : (Scope, a_2) -> VideoPlayerViewModel {
    override fun invoke(scope: Scope, parameters: a_2): VideoPlayerViewModel =
        VideoPlayerViewModel(
            // first definition parameter: the video id
            parameters.a(0, String::class),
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
