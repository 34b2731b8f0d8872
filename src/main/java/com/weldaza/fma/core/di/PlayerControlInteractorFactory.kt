/*
 * Koin definition for PlayerControlInteractor. Each of the three arguments is resolved from the
 * scope by the type Kotlin infers for its constructor position, so every one of those types needs
 * a definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.PlayerControlInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerControlInteractorFactory : (Scope, ParametersHolder) -> PlayerControlInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerControlInteractor =
        PlayerControlInteractor(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
