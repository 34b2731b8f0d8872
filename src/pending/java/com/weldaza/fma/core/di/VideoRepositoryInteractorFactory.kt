package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoRepositoryInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoRepositoryInteractorFactory : (Scope, a_2) -> VideoRepositoryInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoRepositoryInteractor = VideoRepositoryInteractor(scope.get())
}
