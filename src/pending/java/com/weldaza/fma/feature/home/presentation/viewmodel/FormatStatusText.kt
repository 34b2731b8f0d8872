package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import app.model.SessionTiming
import util.DateFormatter
import util.DatePatterns

import com.weldaza.fma.feature.home.presentation.NextVisitState

class FormatStatusText : Function<Any?, Any> {
    override fun apply(i: Any?): Any {
        return when (val time = (i as NextVisitState).dateTime) {
            is SessionTiming.DateTimeRangeTiming -> DateFormatter.formatDateTime(
                time.startDateTime, DatePatterns.date()
            )

            is SessionTiming.DateOnlyTiming -> DateFormatter.formatDate(
                time.startDate, DatePatterns.date()
            )
        }
    }
}
