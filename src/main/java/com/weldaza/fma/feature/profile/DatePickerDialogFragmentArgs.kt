/*
 * Rebuilds the date picker dialog's arguments from a Bundle. The three epoch-second values and the
 * result key are required, and any one that is missing throws IllegalArgumentException. Only the
 * year-selection flag has a default. The values are not checked against each other, so an initial
 * date outside the min–max range passes through unchanged.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class DatePickerDialogFragmentArgs(
  val minDateEpochSeconds: Long,
  val maxDateEpochSeconds: Long,
  val initialDateEpochSeconds: Long,
  val selectedDateKey: String,
  val showYearSelection: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DatePickerDialogFragmentArgs {
      bundle.classLoader = DatePickerDialogFragmentArgs::class.java.classLoader
      val __minDateEpochSeconds : Long
      if (bundle.containsKey("minDateEpochSeconds")) {
        // getLong runs only after containsKey has passed, so its zero fallback never stands in for
        // a missing bound.
        __minDateEpochSeconds = bundle.getLong("minDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"minDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __maxDateEpochSeconds : Long
      if (bundle.containsKey("maxDateEpochSeconds")) {
        __maxDateEpochSeconds = bundle.getLong("maxDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"maxDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __initialDateEpochSeconds : Long
      if (bundle.containsKey("initialDateEpochSeconds")) {
        __initialDateEpochSeconds = bundle.getLong("initialDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"initialDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __selectedDateKey : String?
      if (bundle.containsKey("selectedDateKey")) {
        __selectedDateKey = bundle.getString("selectedDateKey")
        // getString gives null for an explicit null and also for a non-String value under this
        // key, and both cases are rejected.
        if (__selectedDateKey == null) {
          throw IllegalArgumentException("Argument \"selectedDateKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDateKey\" is missing and does not have an android:defaultValue")
      }
      val __showYearSelection : Boolean
      if (bundle.containsKey("showYearSelection")) {
        __showYearSelection = bundle.getBoolean("showYearSelection")
      } else {
        // With no key, year selection is off; when the key is present, getBoolean returns the
        // stored value instead.
        __showYearSelection = false
      }
      return DatePickerDialogFragmentArgs(__minDateEpochSeconds, __maxDateEpochSeconds,
          __initialDateEpochSeconds, __selectedDateKey, __showYearSelection)
    }
  }
}
