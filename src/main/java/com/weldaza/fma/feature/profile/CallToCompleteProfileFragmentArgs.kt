/*
 * Rebuilds the complete-profile screen's navigation arguments from a Bundle, and a missing key
 * throws IllegalArgumentException instead of falling back to a default. Both phone number strings
 * must be present but may hold null, while action must be present and non-null. The three values
 * are read in field order and passed straight to the data class constructor.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment.Action
import java.io.Serializable

data class CallToCompleteProfileFragmentArgs(
  val rawPhoneNumber: String?,
  val displayPhoneNumber: String?,
  val action: Action
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CallToCompleteProfileFragmentArgs {
      // Setting the class loader first lets the Bundle unparcel the Action value with this app's
      // classes.
      bundle.classLoader = CallToCompleteProfileFragmentArgs::class.java.classLoader
      val __rawPhoneNumber : String?
      if (bundle.containsKey("rawPhoneNumber")) {
        __rawPhoneNumber = bundle.getString("rawPhoneNumber")
      } else {
        throw IllegalArgumentException("Required argument \"rawPhoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __displayPhoneNumber : String?
      if (bundle.containsKey("displayPhoneNumber")) {
        __displayPhoneNumber = bundle.getString("displayPhoneNumber")
      } else {
        throw IllegalArgumentException("Required argument \"displayPhoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __action : Action?
      if (bundle.containsKey("action")) {
        // This check looks at the declared Action class, not at the stored value, so an
        // unsupported type fails even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(Action::class.java) ||
            Serializable::class.java.isAssignableFrom(Action::class.java)) {
          __action = bundle.get("action") as Action?
        } else {
          throw UnsupportedOperationException(Action::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return CallToCompleteProfileFragmentArgs(__rawPhoneNumber, __displayPhoneNumber, __action)
    }
  }
}
