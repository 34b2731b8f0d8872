/*
 * Declares a suspending validator that checks a field state under a strict or lenient mode and
 * returns a ValidationResult.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ValidationResult

interface ValidatingPresenter<T> {
    enum class ValidationMode {
        STRICT,
        LENIENT
    }

    suspend fun validate(fieldState: FieldState<T>, mode: ValidationMode): ValidationResult

    /**
     * Ignores both the field state and the mode and always returns Valid.
     */
    class NoOpValidator<T> : ValidatingPresenter<T> {
        override suspend fun validate(
            fieldState: FieldState<T>,
            mode: ValidationMode
        ) = ValidationResult.Valid
    }
}
