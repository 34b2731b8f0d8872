/*
 * Maps a choice state to enrollment. No choice gives available, a single choice gives full, and
 * any other state gives enrolled.
 */
package app.home.mapper

import app.model.ChoiceState
import com.weldaza.fma.feature.home.presentation.EnrollmentState

internal fun ChoiceState.toEnrollmentState(): EnrollmentState {
    return when (this) {
        is ChoiceState.ChoiceNone -> EnrollmentState.Available
        is ChoiceState.ChoiceOne -> EnrollmentState.Full
        else -> EnrollmentState.Enrolled
    }
}
