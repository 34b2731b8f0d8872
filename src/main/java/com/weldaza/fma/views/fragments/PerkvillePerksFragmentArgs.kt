/*
 * Carries a required, non-null array of Perk objects to the perks screen, read back from a Bundle
 * by fromBundle; hashing and the string form are written by hand so they use the array contents
 * rather than the array reference.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.model.Perk
import java.util.Arrays

public data class PerkvillePerksFragmentArgs(
  public val perks: Array<Perk>,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is PerkvillePerksFragmentArgs) return false
    if (perks != other.perks) return false
    return true
  }

  /**
   * Arrays.hashCode combines the element hashes, so an empty array gives 1 and arrays with equal
   * elements hash alike.
   */
  public override fun hashCode(): Int = Arrays.hashCode(this.perks)

  public override fun toString(): String = "PerkvillePerksFragmentArgs(perks=${perks.contentToString()})"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PerkvillePerksFragmentArgs {
      bundle.classLoader = PerkvillePerksFragmentArgs::class.java.classLoader
      val __perks : Array<Perk>?
      if (bundle.containsKey("perks")) {
        // Each element is cast to Perk, so an element of another type throws ClassCastException; a
        // key holding a null array leaves __array null and leads to the exception below.
        val __array = bundle.getParcelableArray("perks")?.map {
            it as Perk
        }?.toTypedArray()
        if (__array != null) {
          __perks = __array
        } else {
          throw IllegalArgumentException("Argument \"perks\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
      }
      return PerkvillePerksFragmentArgs(__perks)
    }
  }
}
