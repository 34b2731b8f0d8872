/*
 * Checks a picked country against the list the location repository returns, giving Valid or one of
 * two typed errors.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model.Country
import app.repository.LocationRepository
import app.request.CountryRequest
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter

class CountryValidator(private val worldRegionsRepository: LocationRepository): ValidatingPresenter<Country?> {

    override suspend fun validate(state: FieldState<Country?>, mode: ValidatingPresenter.ValidationMode): ValidationResult {
        // The list is fetched on every call and the mode argument is not read, so the result
        // follows the repository's current answer.
        val countries = worldRegionsRepository.getCountriesSuspend(CountryRequest())
        // A null value gives MissingCountry; a non-null one that is not in the list gives
        // CountryNotAllowed.
        return state.value?.let {
            when {
                it in countries -> ValidationResult.Valid
                else -> ValidationResult.Invalid(CountryValidationResult.CountryNotAllowed)
            }
        } ?: ValidationResult.Invalid(CountryValidationResult.MissingCountry)
    }

    sealed class CountryValidationResult : ProfilePresenter.ValidationErrorType {
        object CountryNotAllowed: CountryValidationResult()
        object MissingCountry: CountryValidationResult()
    }

}
