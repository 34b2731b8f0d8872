package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import java.time.Instant
import app.model.ProfileRequiredFieldsEntity

/**
 * A [ValidatingPresenter] that validates a date field against an accepted range.
 * @see minDate The earliest accepted date.
 * @see maxDate The latest accepted date.
 * @see getRequiredProfileFields Use case to get the required profile fields.
 * @see isRequired Function to determine if the date is required or optional.
 */
class DateValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val minDate: Instant,
    private val maxDate: Instant,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean,
) : ValidatingPresenter<Instant?> {
    override suspend fun validate(
        value: FieldState<Instant?>,
        mode: ValidatingPresenter.ValidationMode
    ): ValidationResult {
        // Required fields are fetched on every call, so a change to them applies at the next
        // validation.
        val requiredFields = getRequiredProfileFields()

        // If the date is required, validate it
        return if (isRequired(requiredFields)) {
            when (val instant = value.value) {
                // No date given
                null -> ValidationResult.Invalid(
                    ProfilePresenter.ValidationReasonDefault
                )
                // Date given
                else -> when {
                    // Both bounds are inclusive: a date exactly equal to minDate or maxDate is
                    // valid.
                    instant.isBefore(minDate) -> {
                        ValidationResult.Invalid(
                            DateError.TooEarly
                        )
                    }

                    instant.isAfter(maxDate) -> {
                        ValidationResult.Invalid(
                            DateError.TooLate
                        )
                    }

                    else -> ValidationResult.Valid
                }
            }
        } else {
            // When the date is not required, any value passes, even null or one outside the range.
            ValidationResult.Valid
        }
    }
}
