/*
 * Treats a NextVisitState as cancellable whenever its cancellation state is anything other than
 * NOT_CANCELLABLE, so every other CancellationState value counts as cancellable.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import com.weldaza.fma.feature.home.presentation.CancellationState
import com.weldaza.fma.feature.home.presentation.NextVisitState

class IsCancellable : Function<Any?, Any> {
    override fun apply(i: Any?): Any {
        return (i as NextVisitState).cancellationState != CancellationState.NOT_CANCELLABLE
    }
}
