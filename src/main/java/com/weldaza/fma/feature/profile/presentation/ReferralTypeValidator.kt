package com.weldaza.fma.feature.profile.presentation

import app.model.ItemRecord
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter.ValidationMode

/**
 * This validator enforces two modes.
 * [ValidationMode.STRICT]
 *  - If this member model requires this field, and if the field has a value, we will not allow a
 *  value that is not present in the current list of referring types.
 * [ValidationMode.LENIENT]
 *  - If this member model requires this field, we allow any non-null values, even if they are not
 *  present in the current list of referring types.
 *
 *  In either mode, we allow a [null] value if this member model does not require this field.
 */
class ReferralTypeValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val getReferralTypes: GetReferralTypes,
) : ValidatingPresenter<ItemRecord?> {

    object ReferralTypeMissing : ProfilePresenter.ValidationErrorType
    object ReferralTypeInvalid : ProfilePresenter.ValidationErrorType

    override suspend fun validate(
        field: FieldState<ItemRecord?>,
        mode: ValidationMode
    ): ValidationResult {
        return when(mode) {
            ValidationMode.STRICT -> validateStrict(field)
            ValidationMode.LENIENT -> validateLenient(field)
        }
    }

    /**
     * A blank name counts as absent here, just as a null record does.
     */
    private fun isOptional(field: FieldState<ItemRecord?>): Boolean =
        !hasValue(field)

    private fun hasValue(field: FieldState<ItemRecord?>): Boolean =
        !field.value?.name.isNullOrBlank()

    private suspend fun isRequired(): Boolean =
        getRequiredProfileFields().referredBy

    /**
     * [ValidationMode.LENIENT] - If this member model requires this field, we allow any non-null
     * values, even if they are not present in the current list of referring types.
     */
    private suspend fun validateLenient(field: FieldState<ItemRecord?>): ValidationResult {
        // Lenient mode accepts any record with a non-blank name without loading the referral list,
        // and it checks the value before the requirement.
        if (hasValue(field)) return ValidationResult.Valid

        return if (isRequired()) {
            ValidationResult.Invalid(ReferralTypeMissing)
        } else {
            ValidationResult.Valid
        }
    }

    /**
     * [ValidationMode.STRICT] - If this member model requires this field, and if the field has a
     * value, we will not allow a value that is not present in the current list of referring types.
     */
    private suspend fun validateStrict(field: FieldState<ItemRecord?>): ValidationResult {
        // An unrequired field passes even if it holds a value outside the current list.
        if (!isRequired()) return ValidationResult.Valid

        val referralTypes = getReferralTypes()
        return when {
            // With no referral types loaded, anything passes, including an empty value.
            referralTypes.isEmpty() -> ValidationResult.Valid // Allow edge case when not present.
            // Membership relies on ItemRecord equality, so a record must match a listed entry as a
            // whole, not just by name.
            field.value in referralTypes -> ValidationResult.Valid // only valid if in current list.
            // Reached only after the membership check, so an empty value reports Missing, and a
            // named value not in the list reports Invalid.
            isOptional(field) -> ValidationResult.Invalid(ReferralTypeMissing)
            else -> ValidationResult.Invalid(ReferralTypeInvalid)
        }
    }
}
