package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoSearchInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoSearchInteractorFactory : (Scope, a_2) -> VideoSearchInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoSearchInteractor = VideoSearchInteractor(scope.get())
}
