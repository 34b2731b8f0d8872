/*
 * Holds one profile draft that callers replace or clear, observe as a StateFlow, and persist
 * through a suspending save.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import kotlinx.coroutines.flow.StateFlow

interface ClientProfileRepository {

    fun updateProfile(update: ProfileEditorState)

    fun resetProfile()

    fun getProfileState(): StateFlow<ProfileEditorState>

    suspend fun savePendingProfileUpdate()
}
