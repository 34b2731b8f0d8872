/*
 * Carries an optional message argument for an info dialog and rebuilds it from a navigation
 * Bundle.
 */
package com.weldaza.fma.feature.profile.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoDialogFragmentArgs(
    val message: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
            // The class loader is set before any reads so that values unpack with this class's
            // loader.
            bundle.classLoader = InfoDialogFragmentArgs::class.java.classLoader
            val __message: String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return InfoDialogFragmentArgs(__message)
        }
    }
}
