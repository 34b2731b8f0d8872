/*
 * Carries two required values, a Perk array and a PKVEntity, to the redeem screen. fromBundle
 * checks the perks key first and then the userEntity key, throwing IllegalArgumentException as
 * soon as either is missing or null, so a half-filled Bundle never yields an object.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import java.io.Serializable
import java.util.Arrays

public data class PerkvilleRedeemFragmentArgs(
  public val perks: Array<Perk>,
  public val userEntity: PKVEntity,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is PerkvilleRedeemFragmentArgs) return false
    if (perks != other.perks) return false
    if (userEntity != other.userEntity) return false
    return true
  }

  /**
   * Example: with an empty perks array Arrays.hashCode gives 1, and if userEntity.hashCode() is 7
   * the result is 31 * 1 + 7 = 38.
   */
  public override fun hashCode(): Int {
    var result = Arrays.hashCode(perks)
    result = 31 * result + userEntity.hashCode()
    return result
  }

  /**
   * contentToString prints the elements, for example "[]" for an empty array, rather than the
   * array's identity.
   */
  public override fun toString(): String = "PerkvilleRedeemFragmentArgs(perks=${perks.contentToString()}, userEntity=${userEntity})"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PerkvilleRedeemFragmentArgs {
      bundle.classLoader = PerkvilleRedeemFragmentArgs::class.java.classLoader
      val __perks : Array<Perk>?
      if (bundle.containsKey("perks")) {
        // Elements are cast one by one, so a non-Perk element throws ClassCastException.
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
      val __userEntity : PKVEntity?
      if (bundle.containsKey("userEntity")) {
        if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(PKVEntity::class.java)) {
          __userEntity = bundle.get("userEntity") as PKVEntity?
        } else {
          throw UnsupportedOperationException(PKVEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, because the property is non-null.
        if (__userEntity == null) {
          throw IllegalArgumentException("Argument \"userEntity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userEntity\" is missing and does not have an android:defaultValue")
      }
      return PerkvilleRedeemFragmentArgs(__perks, __userEntity)
    }
  }
}
