/*
 * Returns the waitlist position when the visit's enrollment is Waitlisted, and null for any other
 * enrollment state.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState

class WaitlistPosition : Function<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        return ((i as NextVisitState).enrollmentState as? EnrollmentState.Waitlisted)?.waitlistPosition
    }
}
