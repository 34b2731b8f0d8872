/*
 * Maps a NextVisitState to its day as display text, for use as an untyped LiveData transformation
 * function.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import app.model.SessionTiming
import datetime.defaultDateStyle
import datetime.formatDate
import datetime.formatDayOf

import com.weldaza.fma.feature.home.presentation.NextVisitState

class FormatVisitDay : Function<Any?, Any> {
    override fun apply(i: Any?): Any {
        // Any input that is not a NextVisitState makes the cast throw. A timed range is formatted
        // from its start date-time, and a date-only visit from its start date, both in the default
        // style.
        return when (val time = (i as NextVisitState).dateTime) {
            is SessionTiming.DateTimeRangeTiming -> formatDayOf(
                time.startDateTime, defaultDateStyle()
            )

            is SessionTiming.DateOnlyTiming -> formatDate(
                time.startDate, defaultDateStyle()
            )
        }
    }
}
