package com.weldaza.fma.model

import java.util.Date

/** A booked visit as a check-in alarm carries it (as JSON): when it starts, and whether its time is still to be set. */
data class Visit(
    val id: Long,
    val name: String,
    val startDateTime: Date,
    val isVisitTimeTBD: Boolean,
)
