/*
 * Turns the editor state into a Client and sends it to the client remote source for the user's
 * site. Only the fields' values are sent; their validation results are not read here.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import com.weldaza.fma.model.Client
import java.util.Date
import params.ClientParams

/** Saves the edited profile as the user's client at their site. */
class UpdateClientAndUserDataUseCase(
    private val locationInfo: LocationInfo,
    private val clientRemoteSource: ClientRemoteSource,
) {
    suspend operator fun invoke(state: ProfileEditorState) {
        // Throws IllegalStateException when no cached site matches the chosen gym, whereas
        // ProfileUseCaseImpl returns NewClient in that case.
        val site = checkNotNull(locationInfo()) { "The user is not a client of a site" }
        clientRemoteSource.updateClient(ClientParams(site.siteId, site.siteClientId.toString(), null), state.toClient())
    }

    /**
     * Country and province go as codes, gender and referral as names, and the birth date through
     * Date.from. Email opt-in goes as the string "true" or "false", or null. The cell phone is
     * saved as mobilePhone.
     */
    private fun ProfileEditorState.toClient() = Client(
        firstName = firstName.value,
        middleName = middleName.value,
        lastName = lastName.value,
        mobilePhone = cellPhone.value,
        workPhone = workPhone.value,
        homePhone = homePhone.value,
        addressLine1 = address.value,
        city = city.value,
        state = state.value?.code,
        postalCode = zip.value,
        country = country.value?.code,
        emergencyContactInfoName = emergencyContactName.value,
        emergencyContactInfoRelationship = emergencyContactRelationship.value,
        emergencyContactInfoPhone = emergencyContactPhone.value,
        emergencyContactInfoEmail = emergencyContactEmail.value,
        birthDate = birthDate.value?.let(Date::from),
        gender = gender.value?.name,
        referredBy = referredBy.value?.name,
        emailOptIn = emailOptIn.value?.toString(),
        liabilityRelease = liabilityWaiverAgreementState.value.booleanValue,
    )
}
