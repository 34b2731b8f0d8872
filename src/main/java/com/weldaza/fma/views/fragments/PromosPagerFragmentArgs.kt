/*
 * Holds the one required PromosGroup argument for the promos pager, read from the Bundle key
 * "PromosFragment.ARG_PROMOS_GROUP". fromBundle throws IllegalArgumentException both when that key
 * is absent and when it maps to null, so a built object holds a non-null group.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.PromosGroup
import java.io.Serializable

public data class PromosPagerFragmentArgs(
  public val PromosFragmentARGPROMOSGROUP: PromosGroup,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromosPagerFragmentArgs {
      bundle.classLoader = PromosPagerFragmentArgs::class.java.classLoader
      val __promosGroup : PromosGroup?
      if (bundle.containsKey("PromosFragment.ARG_PROMOS_GROUP")) {
        // This checks the declared PromosGroup class and not the stored value; a stored value of
        // another type fails at the cast with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(PromosGroup::class.java) ||
            Serializable::class.java.isAssignableFrom(PromosGroup::class.java)) {
          __promosGroup = bundle.get("PromosFragment.ARG_PROMOS_GROUP") as PromosGroup?
        } else {
          throw UnsupportedOperationException(PromosGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__promosGroup == null) {
          throw IllegalArgumentException("Argument \"PromosFragment.ARG_PROMOS_GROUP\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"PromosFragment.ARG_PROMOS_GROUP\" is missing and does not have an android:defaultValue")
      }
      return PromosPagerFragmentArgs(__promosGroup)
    }
  }
}
