/*
 * Maps any non-null input to true and null to false.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

class HasLiveStreamJoin : Function<Any?, Any> {
    override fun apply(i: Any?): Any {
        return i != null
    }
}
