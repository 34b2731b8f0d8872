package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.VideoDataSource
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoCatalogInteractorFactory : (Scope, a_2) -> VideoDataSource {
    override fun invoke(scope: Scope, parameters: a_2): VideoDataSource = VideoDataSource(scope.get())
}
