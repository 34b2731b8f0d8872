package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.PlaybackTimer
import lf.a_2
import org.koin.core.scope.Scope

internal object PlaybackTimerInteractorFactory : (Scope, a_2) -> PlaybackTimer {
    override fun invoke(scope: Scope, parameters: a_2): PlaybackTimer = PlaybackTimer()
}
