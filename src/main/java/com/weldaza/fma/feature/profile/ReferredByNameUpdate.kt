/*
 * An editor-state change for typed referral text: it wraps the text in a new ItemRecord and sets
 * referredBy to Pending with it.
 */
package com.weldaza.fma.feature.profile

import app.model.ItemRecord
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

class ReferredByNameUpdate(private val value: String): (ProfileEditorState) -> ProfileEditorState {
    override fun invoke(it: ProfileEditorState): ProfileEditorState {
        return it.copy(referredBy = FieldState.Pending(ItemRecord(value)))
    }
}
