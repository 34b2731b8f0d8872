/*
 * Enumerates the cancellation states a NextVisitState can carry, including UNKNOWN.
 */
package com.weldaza.fma.feature.home.presentation

enum class CancellationState {
    UNKNOWN,
    EARLY_CANCELLABLE,
    LATE_CANCELLABLE,
    NOT_CANCELLABLE
}
