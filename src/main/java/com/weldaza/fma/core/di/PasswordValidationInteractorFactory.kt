/*
 * Builds PasswordValidationInteractor around the PasswordValidator that PasswordValidatorProvider
 * registers. Both are singles, so the interactor and the validator are each created once per Koin
 * container.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.PasswordValidationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordValidationInteractorFactory : (Scope, ParametersHolder) -> PasswordValidationInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordValidationInteractor {
        return PasswordValidationInteractor(
            passwordValidator = scope.get()
        )
    }
}
