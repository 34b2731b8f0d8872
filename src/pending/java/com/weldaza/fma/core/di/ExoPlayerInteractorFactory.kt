package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.ExoPlayerInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object ExoPlayerInteractorFactory : (Scope, a_2) -> ExoPlayerInteractor {
    override fun invoke(scope: Scope, parameters: a_2): ExoPlayerInteractor = ExoPlayerInteractor(scope.get())
}
