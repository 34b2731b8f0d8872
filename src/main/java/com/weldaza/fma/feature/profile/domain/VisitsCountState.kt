package com.weldaza.fma.feature.profile.domain

/** The account header's visit count: hidden by the owner's settings or when there is none, or not to be had. */
sealed class VisitsCountState {
    object Hidden : VisitsCountState()
    object Unavailable : VisitsCountState()
    data class Count(val count: Int) : VisitsCountState()
}
