/*
 * A profile-editor change that sets the liability waiver agreement to a pending three-state value
 * and copies every other field unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.domain.TriStateBoolean
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

class LiabilityWaiverUpdate(private val value: TriStateBoolean) : (ProfileEditorState) -> ProfileEditorState {
    override fun invoke(it: ProfileEditorState): ProfileEditorState {
        return it.copy(liabilityWaiverAgreementState = FieldState.Pending(value))
    }
}
