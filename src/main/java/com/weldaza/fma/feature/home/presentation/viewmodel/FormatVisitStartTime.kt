/*
 * Gives the formatted start time of a NextVisitState, or null when the visit has only a date.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import app.model.SessionTiming
import datetime.formatTime

import com.weldaza.fma.feature.home.presentation.NextVisitState

class FormatVisitStartTime : Function<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        // Any other input type makes the cast throw. For a range, only its start is formatted and
        // the end is ignored.
        return when (val time = (i as NextVisitState).dateTime) {
            is SessionTiming.DateOnlyTiming -> null

            is SessionTiming.DateTimeRangeTiming -> formatTime(
                time.startDateTime
            )
        }
    }
}
