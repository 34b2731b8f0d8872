package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import kotlinx.coroutines.CompletableDeferred

/**
 * What the profile editor asks of [PendingProfileUpdateActor]: change fields (debounced), sync with the server and
 * validate, save, or start over.
 */
sealed class ProfileIntention {
    class Update(private val change: (ProfileEditorState) -> ProfileEditorState) : ProfileIntention() {
        operator fun invoke(state: ProfileEditorState): ProfileEditorState = change(state)
    }

    class Save(val result: CompletableDeferred<Unit>) : ProfileIntention()

    object Sync : ProfileIntention()

    object Reset : ProfileIntention()
}
