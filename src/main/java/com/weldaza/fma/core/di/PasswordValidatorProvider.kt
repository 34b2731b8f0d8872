/*
 * Registers the result of createPasswordValidator as the PasswordValidator. Since the module
 * declares it as a single, that factory function runs once per Koin container.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordValidatorProvider : (Scope, ParametersHolder) -> PasswordValidator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordValidator {
        return createPasswordValidator()
    }
}
