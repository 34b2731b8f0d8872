package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoCommentInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoStateInteractorFactory : (Scope, a_2) -> VideoCommentInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoCommentInteractor = VideoCommentInteractor(scope.get())
}
