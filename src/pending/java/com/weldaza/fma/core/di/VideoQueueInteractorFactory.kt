package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoQueueInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoQueueInteractorFactory : (Scope, a_2) -> VideoQueueInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoQueueInteractor = VideoQueueInteractor(scope.get())
}
