package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import lf.a_2
import org.koin.core.scope.Scope

internal object PlaybackSessionInteractorFactory : (Scope, a_2) -> TrackVideoEvents {
    override fun invoke(scope: Scope, parameters: a_2): TrackVideoEvents =
        TrackVideoEvents(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
