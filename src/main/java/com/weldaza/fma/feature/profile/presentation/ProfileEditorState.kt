/*
 * Holds the profile editor's form as one immutable snapshot, where every field carries a
 * FieldState and starts as Unset. The private fields list gathers every property so that validate
 * and hasPending can scan them together. validate gives a verdict only once every field is
 * Validated, and then folds their results with merge. hasPending reports whether any field is
 * Pending.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.Country
import app.model.CountryDetails
import app.model.GenderOption
import app.model.ItemRecord
import com.weldaza.fma.feature.profile.domain.TriStateBoolean
import java.time.Instant

data class ProfileEditorState(
    val liabilityWaiverAgreementState: FieldState<TriStateBoolean> = FieldState.Unset(TriStateBoolean.NO),
    val cellPhone: FieldState<String?> = FieldState.Unset(null),
    val workPhone: FieldState<String?> = FieldState.Unset(null),
    val homePhone: FieldState<String?> = FieldState.Unset(null),
    val country: FieldState<Country?> = FieldState.Unset(null),
    val address: FieldState<String?> = FieldState.Unset(null),
    val city: FieldState<String?> = FieldState.Unset(null),
    val state: FieldState<CountryDetails?> = FieldState.Unset(null),
    val zip: FieldState<String?> = FieldState.Unset(null),

    // emergency contact
    val emergencyContactName: FieldState<String?> = FieldState.Unset(null),
    val emergencyContactRelationship: FieldState<String?> = FieldState.Unset(null),
    val emergencyContactPhone: FieldState<String?> = FieldState.Unset(null),
    val emergencyContactEmail: FieldState<String?> = FieldState.Unset(null),

    // additional information
    val birthDate: FieldState<Instant?> = FieldState.Unset(null),
    val gender: FieldState<GenderOption?> = FieldState.Unset(null),
    val referredBy: FieldState<ItemRecord?> = FieldState.Unset(null),

    val firstName: FieldState<String?> = FieldState.Unset(null),
    val middleName: FieldState<String?> = FieldState.Unset(null),
    val lastName: FieldState<String?> = FieldState.Unset(null),
    val emailOptIn: FieldState<Boolean?> = FieldState.Unset(false),
) {

    /**
     * Built from the constructor values, so each copy gets its own list. A property added to the
     * constructor but not listed here is ignored by validate and hasPending. The list always has
     * 20 entries, so the reduce in validate never sees an empty list.
     */
    private val fields: List<FieldState<*>> =
        listOf(
            liabilityWaiverAgreementState,
            cellPhone,
            workPhone,
            homePhone,
            country,
            address,
            city,
            state,
            zip,
            emergencyContactName,
            emergencyContactRelationship,
            emergencyContactPhone,
            emergencyContactEmail,
            birthDate,
            gender,
            referredBy,
            emailOptIn,
            firstName,
            middleName,
            lastName,
        )

    enum class ValidationStatus {
        NOT_VALIDATED,
        VALID,
        INVALID,
    }

    /**
     * Combines the validation results of all fields.
     * Returns [ValidationStatus.NOT_VALIDATED] unless every field has been validated.
     *
     * @return The overall validation result for all fields
     */
    fun validate(): ValidationStatus {
        // Check if any field hasn't been validated yet
        val validatedFields = fields.filterIsInstance<FieldState.Validated<*>>()
        // A single field that is Unset, Original or Pending makes the whole form NOT_VALIDATED.
        // For example, 19 Validated fields plus one Pending field gives 19 != 20.
        if (validatedFields.size != fields.size) {
            return ValidationStatus.NOT_VALIDATED
        }

        // Folds the results pairwise, starting from the first, so the outcome rests on how merge
        // combines two results.
        val result = validatedFields
            .map { it.result }
            .reduce { acc, r -> acc.merge(r) }
        // Any merged result other than Valid maps to INVALID.
        return if (result is ValidationResult.Valid) ValidationStatus.VALID else ValidationStatus.INVALID
    }

    fun hasPending(): Boolean = fields.any { it is FieldState.Pending<*> }
}
