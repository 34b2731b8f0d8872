/*
 * Exposes the profile editor state held by the client profile repository as a StateFlow, so
 * collectors always see a current value.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import kotlinx.coroutines.flow.StateFlow

class GetClientProfileFlow(
    private val clientProfileRepository: ClientProfileRepository,
) : FlowInvoker<Unit, ProfileEditorState> {

    /**
     * The parameter is ignored, so callers may pass null or Unit.
     */
    override fun invoke(param: Unit?): StateFlow<ProfileEditorState> =
        clientProfileRepository.getProfileState()
}
