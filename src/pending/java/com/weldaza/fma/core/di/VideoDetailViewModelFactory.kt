package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoDetailViewModel
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoDetailViewModelFactory : (Scope, a_2) -> VideoDetailViewModel {
    override fun invoke(scope: Scope, parameters: a_2): VideoDetailViewModel =
        VideoDetailViewModel(
            scope.get()
        )
}
