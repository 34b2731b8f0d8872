/*
 * Rebuilds the arguments of the POS services screen from a navigation Bundle. fromBundle reads
 * five optional keys one after another, and each falls back to null, or false for the clear-items
 * flag, when its key is absent. The values then go to the data class constructor in declaration
 * order, so a Bundle with any subset of keys still yields an object.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.galrelor.domain.ClassTypeObject
import java.io.Serializable

/**
 * The property names differ from the Bundle keys, which use the dotted form such as
 * "POSServicesFragment.ARG_CLASS"; each property's default matches the value fromBundle uses for a
 * missing key.
 */
public data class POSServicesFragmentArgs(
  public val POSServicesFragmentARGCLASS: ClassTypeObject? = null,
  public val POSServicesFragmentARGAPPOINTMENT: Appointment? = null,
  public val POSServicesFragmentARGENROLLMENT: ClassSchedule? = null,
  public val POSServicesFragmentARGCATEGORY: ServiceCategory? = null,
  public val POSServicesFragmentARGCLEARITEMS: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): POSServicesFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel the app's own model
      // classes when get is called below; with a default loader, reading these custom types could
      // fail with a class-not-found error.
      bundle.classLoader = POSServicesFragmentArgs::class.java.classLoader
      val __POSServicesFragmentARGCLASS : ClassTypeObject?
      if (bundle.containsKey("POSServicesFragment.ARG_CLASS")) {
        // The check runs against the declared class, not the stored value, so for a given type it
        // either always passes or always throws; a stored value of some other type still fails at
        // the cast with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          // A key that is present but holds null also yields null here, the same result as a
          // missing key.
          __POSServicesFragmentARGCLASS = bundle.get("POSServicesFragment.ARG_CLASS") as
              ClassTypeObject?
        } else {
          throw UnsupportedOperationException(ClassTypeObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __POSServicesFragmentARGCLASS = null
      }
      val __POSServicesFragmentARGAPPOINTMENT : Appointment?
      if (bundle.containsKey("POSServicesFragment.ARG_APPOINTMENT")) {
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
            Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          __POSServicesFragmentARGAPPOINTMENT = bundle.get("POSServicesFragment.ARG_APPOINTMENT") as
              Appointment?
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __POSServicesFragmentARGAPPOINTMENT = null
      }
      val __POSServicesFragmentARGENROLLMENT : ClassSchedule?
      if (bundle.containsKey("POSServicesFragment.ARG_ENROLLMENT")) {
        if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
          __POSServicesFragmentARGENROLLMENT = bundle.get("POSServicesFragment.ARG_ENROLLMENT") as
              ClassSchedule?
        } else {
          throw UnsupportedOperationException(ClassSchedule::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __POSServicesFragmentARGENROLLMENT = null
      }
      val __POSServicesFragmentARGCATEGORY : ServiceCategory?
      if (bundle.containsKey("POSServicesFragment.ARG_CATEGORY")) {
        if (Parcelable::class.java.isAssignableFrom(ServiceCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceCategory::class.java)) {
          __POSServicesFragmentARGCATEGORY = bundle.get("POSServicesFragment.ARG_CATEGORY") as
              ServiceCategory?
        } else {
          throw UnsupportedOperationException(ServiceCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __POSServicesFragmentARGCATEGORY = null
      }
      val __POSServicesFragmentARGCLEARITEMS : Boolean
      // getBoolean would return false for a missing key anyway; the explicit branch keeps the
      // default matching the constructor's.
      if (bundle.containsKey("POSServicesFragment.ARG_CLEAR_ITEMS")) {
        __POSServicesFragmentARGCLEARITEMS = bundle.getBoolean("POSServicesFragment.ARG_CLEAR_ITEMS")
      } else {
        __POSServicesFragmentARGCLEARITEMS = false
      }
      // Arguments must follow constructor order: class, appointment, enrollment, category, then
      // the clear-items flag.
      return POSServicesFragmentArgs(__POSServicesFragmentARGCLASS, __POSServicesFragmentARGAPPOINTMENT, __POSServicesFragmentARGENROLLMENT, __POSServicesFragmentARGCATEGORY, __POSServicesFragmentARGCLEARITEMS)
    }
  }
}
