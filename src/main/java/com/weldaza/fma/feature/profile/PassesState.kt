/*
 * Outcome of loading passes: a ready list with its toggle configuration, an empty result, or a
 * failure carrying its cause.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.PassState
import com.weldaza.fma.feature.profile.presentation.ToggleState

sealed class PassesState {
    data class Ready(val passes: List<PassState>, val passesViewConfig: ToggleState) : PassesState()
    object Empty : PassesState()
    data class Error(val e: Throwable) : PassesState()
}
