/*
 * Tells whether a field has been touched: true for a Pending or Validated state, false for null
 * and every other state.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState

internal object EditedStatePredicate : Function1<FieldState<*>?, Boolean> {

    override fun invoke(value: FieldState<*>?): Boolean {
        return isEdited(value)
    }

    /**
     * It can be called directly or through invoke, and both give the same answer.
     */
    fun isEdited(value: FieldState<*>?): Boolean {
        return value is FieldState.Pending || value is FieldState.Validated
    }
}
