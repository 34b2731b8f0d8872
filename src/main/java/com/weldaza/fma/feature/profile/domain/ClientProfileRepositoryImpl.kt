/*
 * Stores the profile draft in a MutableStateFlow; saving validates it, hands it to the use case,
 * then clears it.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.domain.interactor.UpdateClientAndUserDataUseCase
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClientProfileRepositoryImpl(
    private val updateClientAndUserData: UpdateClientAndUserDataUseCase,
) : ClientProfileRepository {

    private val profileState = MutableStateFlow(ProfileEditorState())

    override fun updateProfile(update: ProfileEditorState) {
        profileState.value = update
    }

    override fun resetProfile() {
        profileState.value = ProfileEditorState()
    }

    override fun getProfileState(): StateFlow<ProfileEditorState> = profileState

    override suspend fun savePendingProfileUpdate() {
        val state = getProfileState().value
        // An invalid draft throws IllegalStateException here, so nothing is sent and the draft is
        // kept.
        check(state.validate() == ProfileEditorState.ValidationStatus.VALID) { "Only validated, and valid state can be saved." }
        updateClientAndUserData.invoke(state)
        // Reached only if the use case returns normally, so a throwing save leaves the draft in
        // place.
        resetProfile()
    }
}
