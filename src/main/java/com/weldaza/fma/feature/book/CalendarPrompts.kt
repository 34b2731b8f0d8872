package com.weldaza.fma.feature.book

import android.Manifest
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.model.UserCalendarEntity
import com.galrelor.gatekeeper.GateKeeper
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R
import androidx.core.util.Pair as PairFactory

/** The permissions that adding a class to a calendar takes, in the order they are asked for. */
internal val CALENDAR_PERMISSIONS = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

/** Starts adding a class to a calendar: the calendar permissions are asked for, then the calendar. */
internal fun Fragment.requestCalendarAccess() = GateKeeper.requestPermissions(
    this,
    PairFactory.create(Manifest.permission.WRITE_CALENDAR, getString(R.string.permissions_request_calendar, getString(R.string.app_name)))
)

internal fun Fragment.pickCalendar(calendars: List<UserCalendarEntity>, add: (Long) -> Unit) {
    AlertDialog.Builder(requireContext())
        .setTitle(R.string.calendar_pick)
        .setItems(calendars.map { it.name }.toTypedArray()) { _, which -> add(calendars[which].id) }
        .show()
}

internal fun Fragment.showAddedToCalendar(outcome: Outcome<Boolean>) {
    val added = (outcome as? Outcome.Success)?.value == true
    Toast.makeText(requireContext(), if (added) R.string.calendar_added else R.string.calendar_not_added, Toast.LENGTH_SHORT).show()
}

internal fun Fragment.showPermissionDenied() {
    Toast.makeText(requireContext(), R.string.permissions_denied_calendar, Toast.LENGTH_LONG).show()
}
