/*
 * Holds the check for a loaded, valid string field in two forms: as a Function1 and as a named
 * method, so it can be passed wherever a lambda is expected.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState

internal object LoadedValuePredicate : Function1<FieldState<String?>?, Boolean> {

    override fun invoke(value: FieldState<String?>?): Boolean {
        return hasLoadedValue(value)
    }

    fun hasLoadedValue(value: FieldState<String?>?): Boolean {
        // A null field gives false rather than throwing.
        return value?.isValid() == true
    }
}
