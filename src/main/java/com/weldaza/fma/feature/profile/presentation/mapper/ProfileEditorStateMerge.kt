/*
 * Builds a new editor state field by field from a loaded state and an edited one, and changes
 * neither input. For each field, the only test of which side wins is
 * EditedStatePredicate.isEdited, applied to the edited side.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

/** This profile as loaded, with each field that [edited] holds pending or validated taken from [edited]. */
fun ProfileEditorState.merge(edited: ProfileEditorState): ProfileEditorState {
    // Keeps the receiver, which is the loaded field, unless isEdited accepts the edited field. The
    // edited value is not compared with the loaded one, so an edit the predicate rejects is
    // dropped even when the values differ.
    fun <T> FieldState<T>.or(field: FieldState<T>) = if (EditedStatePredicate.isEdited(field)) field else this
    // Each field is passed by name from the same-named field on both sides, so a field added to
    // ProfileEditorState needs a line here as well.
    return ProfileEditorState(
        liabilityWaiverAgreementState = liabilityWaiverAgreementState.or(edited.liabilityWaiverAgreementState),
        cellPhone = cellPhone.or(edited.cellPhone),
        workPhone = workPhone.or(edited.workPhone),
        homePhone = homePhone.or(edited.homePhone),
        country = country.or(edited.country),
        address = address.or(edited.address),
        city = city.or(edited.city),
        state = state.or(edited.state),
        zip = zip.or(edited.zip),
        emergencyContactName = emergencyContactName.or(edited.emergencyContactName),
        emergencyContactRelationship = emergencyContactRelationship.or(edited.emergencyContactRelationship),
        emergencyContactPhone = emergencyContactPhone.or(edited.emergencyContactPhone),
        emergencyContactEmail = emergencyContactEmail.or(edited.emergencyContactEmail),
        birthDate = birthDate.or(edited.birthDate),
        gender = gender.or(edited.gender),
        referredBy = referredBy.or(edited.referredBy),
        firstName = firstName.or(edited.firstName),
        middleName = middleName.or(edited.middleName),
        lastName = lastName.or(edited.lastName),
        emailOptIn = emailOptIn.or(edited.emailOptIn),
    )
}
