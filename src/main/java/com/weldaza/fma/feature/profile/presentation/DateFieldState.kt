package com.weldaza.fma.feature.profile.presentation

import java.time.Instant
import java.time.format.DateTimeFormatter

/** The birth-date field as the form shows it, with the range its picker allows. */
data class DateFieldState(
    val visible: Boolean,
    val enabled: Boolean,
    val error: String?,
    val value: Instant?,
    val displayValue: String?,
    val formatter: DateTimeFormatter,
    val minDate: Instant,
    val maxDate: Instant,
)
