/*
 * Checks a selected country and province when the required-fields state flag is set, loading the
 * country's provinces from the location repository and requiring the chosen one to be among them.
 * When the flag is off, any pair passes, even one with no country.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import app.model.Country
import app.model.CountryDetails
import app.repository.LocationRepository
import app.request.ProvinceRequest

/**
 * A [ValidatingPresenter] that validates the province field against the provinces of the selected country.
 * @see getRequiredProfileFields
 * @see worldRegionsRepository
 */
class ProvinceValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val worldRegionsRepository: LocationRepository
) : ValidatingPresenter<Pair<Country?, CountryDetails?>> {
    sealed class ProvinceError : ProfilePresenter.ValidationErrorType {
        object ProvinceRequired : ProvinceError()

        object ProvinceNotListed : ProvinceError()

        object CountryRequired : ProvinceError()

        object ProvinceListUnavailable : ProvinceError()
    }

    override suspend fun validate(
        value: FieldState<Pair<Country?, CountryDetails?>>,
        mode: ValidatingPresenter.ValidationMode
    ): ValidationResult {
        val (country, province) = value.value
        val requiredFields = getRequiredProfileFields()
        return if (requiredFields.state) {
            if (country == null) {
                // The country is checked first, so a pair with neither country nor province
                // reports only CountryRequired.
                ValidationResult.Invalid(ProvinceError.CountryRequired)
            } else {
                // Fetch the provinces of the selected country
                val provinces = worldRegionsRepository.getProvincesSuspend(ProvinceRequest(country))
                // A null or empty list means the province can't be checked: no province is then
                // Valid, while a given province yields ProvinceListUnavailable.
                if (provinces == null || provinces.isEmpty()) {
                    if (province == null) {
                        ValidationResult.Valid
                    } else {
                        ValidationResult.Invalid(
                            ProvinceError.ProvinceListUnavailable
                        )
                    }
                } else {
                    // With a non-empty list a province is required, so null gives ProvinceRequired
                    // before membership is tested.
                    val invalid = province == null
                    // Require a non-empty province value
                    when {
                        invalid -> ValidationResult.Invalid(ProvinceError.ProvinceRequired)
                        // Membership relies on the equality of the returned elements with the
                        // given CountryDetails.
                        provinces.contains(province) -> ValidationResult.Valid
                        else -> ValidationResult.Invalid(ProvinceError.ProvinceNotListed)
                    }
                }
            }
        } else {
            ValidationResult.Valid
        }
    }
}
