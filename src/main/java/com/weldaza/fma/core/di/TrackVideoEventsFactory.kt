/*
 * Koin definition for TrackVideoEvents that takes six constructor arguments, each fetched from the
 * scope by its inferred type. If any of the six has no definition, resolution fails when the
 * single is first created.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackVideoEventsFactory : (Scope, ParametersHolder) -> TrackVideoEvents {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackVideoEvents =
        TrackVideoEvents(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
