package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoListViewModel
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoListViewModelFactory : (Scope, a_2) -> VideoListViewModel {
    override fun invoke(scope: Scope, parameters: a_2): VideoListViewModel =
        VideoListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
