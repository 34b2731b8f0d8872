/*
 * Holds the class detail screen's navigation arguments and rebuilds them from a Bundle by key.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavArgs

/** The class detail's arguments, as [BookNavDirections.toClassDetail] puts them. */
data class ClassDetailFragmentArgs(
    val classInstanceId: Long,
    val siteId: Long,
    val isEnrollment: Boolean,
    val isModal: Boolean
) : NavArgs {

    companion object {

        /**
         * getLong and getBoolean return 0 and false for absent keys, so a bundle missing a key
         * yields those defaults instead of failing. The keys must match those the sender wrote.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs = ClassDetailFragmentArgs(
            bundle.getLong("classInstanceId"),
            bundle.getLong("siteId"),
            bundle.getBoolean("isEnrollment"),
            bundle.getBoolean("isModal")
        )
    }
}
