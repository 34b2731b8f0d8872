/*
 * Shows a booking confirmation whose message follows BookingConfirmedDialogViewModel.title, and
 * offers to put the class in a calendar. The calendar button calls requestCalendarAccess.
 * Permission results are handed to GateKeeper, and PermissionObserver, registered in onCreate,
 * watches GateKeeper's permissionEvents. It turns them into a read-calendar request, a calendar
 * lookup or a denial notice. A single calendar goes straight to addToCalendar; other counts go
 * through pickCalendar, which leads back to addToCalendar.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.model.UserCalendarEntity

import com.weldaza.fma.feature.book.presentation.viewmodel.BookingConfirmedDialogViewModel
import com.weldaza.ohmsantihyogasingapore.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.PermissionEvent
import com.galrelor.gatekeeper.PermissionEventItem

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import androidx.core.util.Pair as PairFactory
import viewmodel.fragmentViewModel

class BookingConfirmedDialog : AppCompatDialogFragment() {

    /**
     * Callers such as ClassDetailFragment set the booked class through this property. It may only
     * be read once the dialog is attached, because the provider asks this fragment for its view
     * model store.
     */
    val viewModel by lazy {
        BookingViewModelProvider(this, null, null, FragmentScopeProvider(this), null)() as BookingConfirmedDialogViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the dialog fragment as lifecycle owner, the observer stops receiving events once
        // this fragment is destroyed.
        GateKeeper.permissionEvents.observe(this, PermissionObserver(CALENDAR_PERMISSIONS, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons get null listeners. The negative one just dismisses, and the positive one
        // is given its own handler once the dialog shows.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.booking_confirmed)
            .setMessage("")
            .setPositiveButton(R.string.calendar_add, null)
            .setNegativeButton(android.R.string.ok, null)
            .create()
        viewModel.title.observe(this, dialog::setMessage)
        // The dialog stays open while the calendar is asked for
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { requestCalendarAccess() } }
        return dialog
    }

    /**
     * The request code is dropped; GateKeeper receives only the permissions and their results.
     */
    @Deprecated("The system's answer to a permission request, handed on to the gatekeeper")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        GateKeeper.onRequestPermissionsResult(this, permissions, grantResults)

    fun addToCalendar(calendarId: Long) = viewModel.addToCalendar(calendarId, ::showAddedToCalendar)

    /**
     * Choosing a calendar in the picker leads into addToCalendar, the same path a single calendar
     * takes.
     */
    fun showCalendarPicker(calendars: List<UserCalendarEntity>) = pickCalendar(calendars, ::addToCalendar)

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class BookingViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel =
            fragment.fragmentViewModel(
                qualifier,
                state,
                owner,
                BookingConfirmedDialogViewModel::class,
                parameters
            )
    }

    /**
     * Listener for permission changes.
     */
    class PermissionObserver(
        private val permissions: Array<String>,
        private val dialog: BookingConfirmedDialog
    ) : Observer<PermissionEventItem> {
        override fun onChanged(item: PermissionEventItem) {
            // Events for permissions outside the given array are left alone.
            if (item.id in permissions) {
                // A null from consumeIfNotNull, or any event other than Granted or
                // PermanentlyDenied, falls through and does nothing.
                when (val event = item.consumeIfNotNull()) {
                    // A pending write calendar permission is followed
                    // by a read calendar permission request
                    is PermissionEvent.Granted -> {
                        if (event.permission == Manifest.permission.WRITE_CALENDAR) {
                            // The rationale text is formatted with the app name.
                            GateKeeper.requestPermissions(
                                dialog,
                                PairFactory.create(
                                    Manifest.permission.READ_CALENDAR,
                                    dialog.getString(
                                        R.string.permissions_request_calendar,
                                        dialog.getString(R.string.app_name)
                                    )
                                )
                            )
                        } else {
                            // Zero calendars also go to the picker, which then gets an empty list.
                            dialog.viewModel.getCalendars { calendars: List<UserCalendarEntity> ->
                                if (calendars.size == 1) {
                                    dialog.addToCalendar(calendars.first().id)
                                } else {
                                    dialog.showCalendarPicker(calendars)
                                }
                            }
                        }
                    }
                    is PermissionEvent.PermanentlyDenied -> dialog.showPermissionDenied()
                }
            }
        }
    }
}
