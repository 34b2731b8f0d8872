/*
 * Exposes permission names and checks whether the calendar-write or fine-location permission is
 * currently granted.
 */
package com.weldaza.fma.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecks {
    companion object {

        val writeCalendarPermission: String
            get() = Manifest.permission.WRITE_CALENDAR

        /**
         * A getter, so each read returns a new array.
         */
        val calendarPermissions: Array<String>
            get() = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

        val fineLocationPermission: String
            get() = Manifest.permission.ACCESS_FINE_LOCATION

        /**
         * Only WRITE_CALENDAR is checked; READ_CALENDAR alone gives false.
         */
        fun hasCalendarPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                    context,
                    writeCalendarPermission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Coarse location alone gives false.
         */
        fun hasLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                    context,
                    fineLocationPermission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
