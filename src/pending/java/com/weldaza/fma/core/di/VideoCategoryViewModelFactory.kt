package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoAnalytics
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoCategoryViewModelFactory : (Scope, a_2) -> VideoAnalytics {
    override fun invoke(scope: Scope, parameters: a_2): VideoAnalytics =
        VideoAnalytics(
            // first definition parameter: the category id
            parameters.a(0, String::class),
            scope.get(),
            scope.get()
        )
}
