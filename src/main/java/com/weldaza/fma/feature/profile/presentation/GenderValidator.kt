/*
 * Validates a gender selection in two modes, both of which look up the required-field settings on
 * every call. Lenient mode accepts any named value and rejects a blank one only when gender is
 * required. Strict mode also checks the value against the list returned by getGenderOptions. It
 * reports RequiredError for a blank value and InvalidValueError for a named value that is not in
 * the list.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.GenderOption
import request.GenderOptionsRequest
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter

class GenderValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val getGenderOptions: GetGenderOptions
) : ValidatingPresenter<GenderOption?> {

    override suspend fun validate(
        state: FieldState<GenderOption?>,
        mode: ValidatingPresenter.ValidationMode
    ): ValidationResult {
        return when (mode) {
            ValidatingPresenter.ValidationMode.STRICT -> validateStrict(state)
            ValidatingPresenter.ValidationMode.LENIENT -> validateLenient(state)
        }
    }

    private fun isBlank(state: FieldState<GenderOption?>): Boolean = !hasValue(state)

    /**
     * A value counts as present only if it is non-null and its name is not blank, so a non-null
     * option with a blank name is treated as blank.
     */
    private fun hasValue(state: FieldState<GenderOption?>) = state.value?.name.isNullOrBlank().not()

    private suspend fun isRequired(): Boolean {
        val requiredFields = getRequiredProfileFields()
        return requiredFields.gender
    }

    private suspend fun validateLenient(state: FieldState<GenderOption?>): ValidationResult {
        if (hasValue(state)) {
            return ValidationResult.Valid
        }

        return if (isRequired()) {
            ValidationResult.Invalid(RequiredError)
        } else {
            ValidationResult.Valid
        }
    }

    private suspend fun validateStrict(state: FieldState<GenderOption?>): ValidationResult {
        // When gender is not required, any value passes, even one missing from the options, and
        // the options are never requested.
        if (isRequired().not()) {
            return ValidationResult.Valid
        }

        val options = getGenderOptions(GenderOptionsRequest())
        return when {
            options.isEmpty() -> {
                // If no options are available, the field is treated as valid
                ValidationResult.Valid
            }

            // Membership is checked before blankness, so a null or blank value that appears in the
            // list still passes. Otherwise, a blank value gives RequiredError and an unlisted
            // named value gives InvalidValueError.
            options.contains(state.value) -> ValidationResult.Valid
            isBlank(state) -> ValidationResult.Invalid(RequiredError)
            else -> ValidationResult.Invalid(InvalidValueError)
        }
    }


    object RequiredError : ProfilePresenter.ValidationErrorType

    object InvalidValueError : ProfilePresenter.ValidationErrorType

}
