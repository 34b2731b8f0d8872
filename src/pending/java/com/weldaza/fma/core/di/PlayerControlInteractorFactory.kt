package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.PlayerControlInteractor
import lf.a_2
import org.koin.core.scope.Scope

internal object PlayerControlInteractorFactory : (Scope, a_2) -> PlayerControlInteractor {
    override fun invoke(scope: Scope, parameters: a_2): PlayerControlInteractor =
        PlayerControlInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
