/*
 * Moves the appointment detail screen's arguments both ways: toBundle writes them under keys named
 * after the properties, and fromBundle reads the same keys back. The two Long ids are required,
 * while scheduleItem and isModal fall back to null and false, so a toBundle result always passes
 * through fromBundle.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.model.ScheduleItem
import java.io.Serializable

public data class ScheduleAppointmentDetailFragmentArgs(
  public val appointmentVisitId: Long,
  public val siteId: Long,
  public val scheduleItem: ScheduleItem? = null,
  public val isModal: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("appointmentVisitId", this.appointmentVisitId)
    result.putLong("siteId", this.siteId)
    // Parcelable is tried before Serializable, so a type implementing both is stored with
    // putParcelable; a type implementing neither is left out, and fromBundle then reads null. A
    // null scheduleItem is still written under its key and reads back as null.
    if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
    }
    result.putBoolean("isModal", this.isModal)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScheduleAppointmentDetailFragmentArgs {
      bundle.classLoader = ScheduleAppointmentDetailFragmentArgs::class.java.classLoader
      val __appointmentVisitId : Long
      // The key is checked first because getLong returns 0 for a missing key, which would pass
      // silently as an id of 0.
      if (bundle.containsKey("appointmentVisitId")) {
        __appointmentVisitId = bundle.getLong("appointmentVisitId")
      } else {
        throw IllegalArgumentException("Required argument \"appointmentVisitId\" is missing and does not have an android:defaultValue")
      }
      val __siteId : Long
      if (bundle.containsKey("siteId")) {
        __siteId = bundle.getLong("siteId")
      } else {
        throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
      }
      val __scheduleItem : ScheduleItem?
      if (bundle.containsKey("scheduleItem")) {
        if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
          __scheduleItem = bundle.get("scheduleItem") as ScheduleItem?
        } else {
          throw UnsupportedOperationException(ScheduleItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scheduleItem = null
      }
      val __isModal : Boolean
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = false
      }
      return ScheduleAppointmentDetailFragmentArgs(__appointmentVisitId, __siteId, __scheduleItem,
          __isModal)
    }
  }
}
