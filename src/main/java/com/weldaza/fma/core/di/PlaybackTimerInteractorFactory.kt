/*
 * Koin definition that builds a PlaybackTimer with no dependencies. It is registered as a single,
 * so the video feature shares one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.PlaybackTimer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackTimerInteractorFactory : (Scope, ParametersHolder) -> PlaybackTimer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackTimer = PlaybackTimer()
}
