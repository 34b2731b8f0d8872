/*
 * Reads a client selection for the profile editor. An existing client supplies country, state and
 * a starting editor state, with every field wrapped as FieldState.Original; a new client supplies
 * none.
 */
package app.mapper

import app.model.ClientSelection
import app.model.GenderOption
import app.model.ItemRecord
import com.weldaza.fma.feature.profile.domain.UserRegion
import com.weldaza.fma.feature.profile.domain.liabilityReleaseOf
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

fun ClientSelection.countryOf(): String? = when (this) {
    is ClientSelection.ExistingClient -> client.country
    // NewClient carries no client record, so both country and state are null for it.
    ClientSelection.NewClient -> null
}

fun ClientSelection.stateOf(): String? = when (this) {
    is ClientSelection.ExistingClient -> client.state
    ClientSelection.NewClient -> null
}

/**
 * Country and state come from region rather than the client's own fields, and gender and
 * referredBy arrive already resolved by the caller.
 */
fun ClientSelection.ExistingClient.toProfileUi(
    region: UserRegion,
    referredBy: ItemRecord?,
    gender: GenderOption?
) = with(client) {
    // Inside with(client), this means the client, so the waiver reads liabilityReleaseOf from the
    // selection via the label. emailOptIn is true only for the exact text "true"; null or anything
    // else gives false.
    ProfileEditorState(
        liabilityWaiverAgreementState = FieldState.Original(this@toProfileUi.liabilityReleaseOf()),
        cellPhone = FieldState.Original(mobilePhone),
        workPhone = FieldState.Original(workPhone),
        homePhone = FieldState.Original(homePhone),
        country = FieldState.Original(region.country),
        address = FieldState.Original(addressLine1),
        city = FieldState.Original(city),
        state = FieldState.Original(region.province),
        zip = FieldState.Original(postalCode),
        emergencyContactName = FieldState.Original(emergencyContactInfoName),
        emergencyContactRelationship = FieldState.Original(emergencyContactInfoRelationship),
        emergencyContactPhone = FieldState.Original(emergencyContactInfoPhone),
        emergencyContactEmail = FieldState.Original(emergencyContactInfoEmail),
        birthDate = FieldState.Original(birthDate?.toInstant()),
        gender = FieldState.Original(gender),
        referredBy = FieldState.Original(referredBy),
        firstName = FieldState.Original(firstName),
        middleName = FieldState.Original(middleName),
        lastName = FieldState.Original(lastName),
        emailOptIn = FieldState.Original(this.emailOptIn == "true")
    )
}
