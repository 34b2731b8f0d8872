package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import lf.a_2
import org.koin.core.scope.Scope

internal object VideoHistoryInteractorFactory : (Scope, a_2) -> UpdateLastKnownVideoState {
    override fun invoke(scope: Scope, parameters: a_2): UpdateLastKnownVideoState =
        UpdateLastKnownVideoState(scope.get())
}
