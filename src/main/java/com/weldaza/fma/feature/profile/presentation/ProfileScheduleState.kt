package com.weldaza.fma.feature.profile.presentation

import android.net.Uri

/** What the schedule asks of its screen after a live-stream join. */
sealed class ProfileScheduleState {
    object Idle : ProfileScheduleState()
    object VisitUnavailable : ProfileScheduleState()
    data class LiveStreamReady(val uri: Uri) : ProfileScheduleState()
}
