/*
 * Each validator is built once with its rule source. validate runs the validators one after
 * another, each of which may suspend, and copies the state with each field's value paired with its
 * result. The mode is handed to every validator unchanged.
 */
package com.weldaza.fma.feature.profile.presentation

import android.util.Patterns
import app.model.ProfileRequiredFieldsEntity
import app.repository.LocationRepository
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter.ValidationMode
import java.time.Instant

/**
 * Validates each field of the profile editor with its rule (the site's required fields, the allowed options, the
 * patterns and the birth-date range) and returns the state with every field [FieldState.Validated].
 */
class ProfilePresenter(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    getGenderOptions: GetGenderOptions,
    getReferralTypes: GetReferralTypes,
    locationRepository: LocationRepository,
) {
    /** Why a field is invalid. */
    interface ValidationErrorType

    /** A required field is empty. */
    object ValidationReasonDefault : ValidationErrorType

    /**
     * Used for the waiver agreement and the email opt-in, which get no rule here.
     */
    private val any = ValidatingPresenter.NoOpValidator<Any?>()
    /**
     * Rejects "N/A" and is shared by the first and last names.
     */
    private val name = StringDisallowListValidator(listOf("N/A"), getRequiredProfileFields) { true }
    private val country = CountryValidator(locationRepository)
    private val province = ProvinceValidator(getRequiredProfileFields, locationRepository)
    /**
     * The pattern is a letter or digit followed by 1 to 9 letters, digits, spaces or hyphens, so 2
     * to 10 characters. "S1 23" fits it, while "1" and "-123" do not.
     */
    private val postalCode = RegexValidator(getRequiredProfileFields, Regex("[A-Za-z0-9][A-Za-z0-9 -]{1,9}")) { it.postalCode }
    /**
     * The emergency contact email takes its requirement from the emergencyContact flag.
     */
    private val email = RegexValidator(getRequiredProfileFields, Patterns.EMAIL_ADDRESS.toRegex()) { it.emergencyContact }
    /**
     * The upper bound is the time this presenter was built and does not move while the presenter
     * lives.
     */
    private val birthDate = DateValidator(getRequiredProfileFields, Instant.parse("1900-01-01T00:00:00Z"), Instant.now()) { it.birthDate }
    private val gender = GenderValidator(getRequiredProfileFields, getGenderOptions)
    private val referral = ReferralTypeValidator(getRequiredProfileFields, getReferralTypes)

    /**
     * Builds a new presence validator on each call, requiring the field when the given flag of the
     * site's required fields is set.
     */
    private fun present(isRequired: (ProfileRequiredFieldsEntity) -> Boolean) =
        StringPresenceValidator(getRequiredProfileFields, isRequired)

    /**
     * Inside with(state), bare names such as country, birthDate and gender are the editor's
     * fields, so the same-named validators are reached through this@ProfilePresenter. The
     * parameter state hides the field of that name, hence state.state.
     */
    suspend fun validate(state: ProfileEditorState, mode: ValidationMode): ProfileEditorState = with(state) {
        // The province is validated as a pair of the country's value and the province's value,
        // because which provinces are allowed depends on the country.
        copy(
            liabilityWaiverAgreementState = liabilityWaiverAgreementState.validatedBy(any, mode),
            cellPhone = cellPhone.validatedBy(present { it.mobilePhone }, mode),
            workPhone = workPhone.validatedBy(present { it.workPhone }, mode),
            homePhone = homePhone.validatedBy(present { it.homePhone }, mode),
            country = country.validatedBy(this@ProfilePresenter.country, mode),
            address = address.validatedBy(present { it.address }, mode),
            city = city.validatedBy(present { it.city }, mode),
            state = FieldState.Validated(state.state.value, province.validate(FieldState.Pending(country.value to state.state.value), mode)),
            zip = zip.validatedBy(postalCode, mode),
            emergencyContactName = emergencyContactName.validatedBy(present { it.emergencyContact }, mode),
            emergencyContactRelationship = emergencyContactRelationship.validatedBy(present { it.emergencyContact }, mode),
            emergencyContactPhone = emergencyContactPhone.validatedBy(present { it.emergencyContact }, mode),
            emergencyContactEmail = emergencyContactEmail.validatedBy(email, mode),
            birthDate = birthDate.validatedBy(this@ProfilePresenter.birthDate, mode),
            gender = gender.validatedBy(this@ProfilePresenter.gender, mode),
            referredBy = referredBy.validatedBy(referral, mode),
            firstName = firstName.validatedBy(name, mode),
            middleName = middleName.validatedBy(present { it.middleName }, mode),
            lastName = lastName.validatedBy(name, mode),
            emailOptIn = emailOptIn.validatedBy(any, mode),
        )
    }

    /**
     * Validators are held star-projected and cast unchecked. A field paired with a validator of
     * another value type still compiles and can fail only at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> FieldState<T>.validatedBy(validator: ValidatingPresenter<*>, mode: ValidationMode) =
        FieldState.Validated(value, (validator as ValidatingPresenter<T>).validate(this, mode))
}
