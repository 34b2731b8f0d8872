package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.VideoDownloadInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoSelectionInteractorFactory : (Scope, a_2) -> VideoDownloadInteractor {
    override fun invoke(scope: Scope, parameters: a_2): VideoDownloadInteractor = VideoDownloadInteractor()
}
