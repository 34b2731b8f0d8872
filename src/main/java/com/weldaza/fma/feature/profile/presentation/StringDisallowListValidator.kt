/*
 * Rejects a string field whose exact value is in a fixed list, but only when the required-fields
 * lookup marks the field as required; otherwise every value passes. The mode argument is not
 * consulted.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter.ValidationMode

class StringDisallowListValidator(
    private val disallowedStrings: List<String>,
    private val getRequiredProfileFields: GetRequiredProfileFields,
    /**
     * Determines if [getRequiredProfileFields] require the field being validated.
     */
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean,
) : ValidatingPresenter<String?> {

    object DisallowedValue : ProfilePresenter.ValidationErrorType

    override suspend fun validate(
        field: FieldState<String?>,
        mode: ValidationMode
    ): ValidationResult {
        if (!isRequired(getRequiredProfileFields())) {
            return ValidationResult.Valid
        }

        val string = field.value
        return when {
            // Null or blank input fails with the default reason before the list is checked.
            string.isNullOrBlank() -> ValidationResult.Invalid(
                ProfilePresenter.ValidationReasonDefault
            )
            // The match is exact and case-sensitive: with a list holding "N/A", the values "n/a"
            // and " N/A" both pass.
            disallowedStrings.contains(string) -> ValidationResult.Invalid(DisallowedValue)
            else -> ValidationResult.Valid
        }
    }
}
