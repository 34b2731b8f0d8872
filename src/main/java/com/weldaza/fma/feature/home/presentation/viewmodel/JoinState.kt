/*
 * Join flow states: idle, joining a live stream at a URI, or dismissed.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.net.Uri

sealed class JoinState {
    object Idle : JoinState()
    data class LiveStreamJoin(val liveStreamUri: Uri) : JoinState()
    object Dismissed : JoinState()
}
