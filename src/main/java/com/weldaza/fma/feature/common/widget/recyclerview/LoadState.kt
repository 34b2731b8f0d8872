/*
 * Models a list's load status: idle, loading, or failed with a cause.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

sealed class LoadState {
    object NotLoading : LoadState()
    object Loading : LoadState()
    data class Error(val error: Throwable) : LoadState()
}
