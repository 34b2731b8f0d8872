/*
 * Load outcome: nothing to show, or a failure carrying its cause.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class LoadState {
    object Empty : LoadState()
    data class Error(val error: Throwable) : LoadState()
}
