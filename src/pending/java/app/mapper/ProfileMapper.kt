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
    ClientSelection.NewClient -> null
}

fun ClientSelection.stateOf(): String? = when (this) {
    is ClientSelection.ExistingClient -> client.state
    ClientSelection.NewClient -> null
}

fun ClientSelection.ExistingClient.toProfileUi(
    region: UserRegion,
    referredBy: ItemRecord?,
    gender: GenderOption?
) = with(client) {
    ProfileEditorState(
        liabilityRelease = FieldState.Original(liabilityReleaseOf(this@toProfileUi)),
        mobilePhone = FieldState.Original(mobilePhone),
        workPhone = FieldState.Original(workPhone),
        homePhone = FieldState.Original(homePhone),
        country = FieldState.Original(region.country),
        address1 = FieldState.Original(addressLine1),
        city = FieldState.Original(city),
        province = FieldState.Original(region.province),
        postalCode = FieldState.Original(postalCode),
        emergencyName = FieldState.Original(emergencyContactInfoName),
        emergencyRelationship = FieldState.Original(emergencyContactInfoRelationship),
        emergencyPhone = FieldState.Original(emergencyContactInfoPhone),
        emergencyEmail = FieldState.Original(emergencyContactInfoEmail),
        birthdate = FieldState.Original(birthDate?.toInstant()),
        gender = FieldState.Original(gender),
        referredBy = FieldState.Original(referredBy),
        firstName = FieldState.Original(firstName),
        middleName = FieldState.Original(middleName),
        lastName = FieldState.Original(lastName),
        emailOptIn = FieldState.Original(this.emailOptIn == "true")
    )
}
