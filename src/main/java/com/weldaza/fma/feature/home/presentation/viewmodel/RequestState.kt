/*
 * Request outcome: requested with a lateness flag, not requested, or failed; the failure's cause
 * stays private.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class RequestState {
    data class Requested(val isLate: Boolean) : RequestState()
    object NotRequested : RequestState()
    data class Error(private val error: Throwable) : RequestState()
}
