package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoFavoriteInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoFavoriteInteractorFactory : (Scope, a_2) -> VideoFavoriteInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoFavoriteInteractor = VideoFavoriteInteractor(scope.get())
}
