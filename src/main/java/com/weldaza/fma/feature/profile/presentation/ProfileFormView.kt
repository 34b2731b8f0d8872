/*
 * Gathers the display state of every field on the profile form into one value, so the screen can
 * be drawn from a single snapshot.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.Country
import app.model.CountryDetails
import app.model.GenderOption
import app.model.ItemRecord
import com.weldaza.fma.feature.profile.domain.TriStateBoolean

data class ProfileFormView(
        val genderView : AutoCompleteFieldView<GenderOption>,
        val referralView: AutoCompleteFieldView<ItemRecord>,
        val countryView: AutoCompleteFieldView<Country>,
        val provinceView: AutoCompleteFieldView<CountryDetails>,
        val birthDateView: DateFieldState,
        val liabilityWaiverView: ValidatedField<TriStateBoolean, Boolean>,
        val emailOptInView: BooleanFieldView,
        val cellPhoneView: StringFieldView,
        val workPhoneView: StringFieldView,
        val homePhoneView: StringFieldView,
        val addressView: StringFieldView,
        val cityView: StringFieldView,
        val postalCodeView: StringFieldView,
        // Emergency contact
        val emergencyContactName: StringFieldView,
        val emergencyContactRelationshipView: StringFieldView,
        val emergencyContactPhoneView: StringFieldView,
        val emergencyContactEmailView: StringFieldView,
        val middleNameView: StringFieldView,

        // Labels
        val emergencyContactGroupVisible: Boolean,
        val additionalInfoHeaderVisible: Boolean
)
