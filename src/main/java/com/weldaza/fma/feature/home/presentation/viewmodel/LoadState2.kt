/*
 * Loading, success or failure states, with the failure holding its Throwable privately.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

sealed class LoadState2 {
    object Loading : LoadState2()
    object Success : LoadState2()
    data class Error(private val error: Throwable) : LoadState2()
}
