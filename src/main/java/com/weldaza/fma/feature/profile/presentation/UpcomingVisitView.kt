package com.weldaza.fma.feature.profile.presentation

import ui.ActionButtonState

/**
 * Holds text fields and flags for an upcoming visit, including its waitlist position, whether the
 * staff is a substitute, an optional spot reservation, and the states of its two action buttons.
 */
data class UpcomingVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val timeZoneName: String,
    val duration: String,
    val durationDescription: String,
    val waitlistPosition: String,
    val className: String,
    val staffName: String,
    val substituteStaff: Boolean,
    val locationName: String,
    val spotReservationView: SpotReservationView?,
    val primaryActionButtonState: ActionButtonState,
    val secondaryActionButton: ActionButtonState,
)
