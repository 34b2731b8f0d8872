/*
 * Checks that a string field is filled in whenever the supplied isRequired selector marks it as
 * required in the fetched settings. The mode argument is ignored, so strict and lenient validation
 * give the same result.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter

class StringPresenceValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean
) : ValidatingPresenter<String?> {

    override suspend fun validate(
        state: FieldState<String?>,
        mode: ValidatingPresenter.ValidationMode
    ): ValidationResult {

        val requiredFields = getRequiredProfileFields()

        return if (isRequired(requiredFields)) {
            // Whitespace-only input counts as empty, so "  " fails with ValidationReasonDefault.
            if (state.value.isNullOrBlank()) {
                ValidationResult.Invalid(ProfilePresenter.ValidationReasonDefault)
            } else {
                ValidationResult.Valid
            }
        } else {
            ValidationResult.Valid
        }
    }
}
