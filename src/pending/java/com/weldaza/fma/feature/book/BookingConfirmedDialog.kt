package com.weldaza.fma.feature.book

import android.Manifest

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.model.UserCalendarEntity

import com.weldaza.fma.feature.book.presentation.viewmodel.BookingConfirmedDialogViewModel
import com.weldaza.ohmsantihyogasingapore.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.GetCurrentDateTime
import com.galrelor.gatekeeper.SettingItem

import qualifier.Qualifier
import scope.ViewModelOwner
import util.PairFactory
import viewmodel.fragmentViewModel

class BookingConfirmedDialog : AppCompatDialogFragment() {

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class BookingViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: Function0<*>?,
        private val owner: Function0<*>?,
        private val parameters: Function0<*>?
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
    ) : Observer<SettingItem> {
        override fun onChanged(item: SettingItem) {
            if (item.id in permissions) {
                when (val event = item.consumeIfNotNull()) {
                    // A pending write calendar permission is followed
                    // by a read calendar permission request
                    is GetCurrentDateTime.NeedsPermission -> {
                        if (event.permission == Manifest.permission.WRITE_CALENDAR) {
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
                            dialog.viewModel.getCalendars { calendars: List<UserCalendarEntity> ->
                                if (calendars.size == 1) {
                                    dialog.addToCalendar(calendars.first().id)
                                } else {
                                    dialog.showCalendarPicker(calendars)
                                }
                            }
                        }
                    }
                    is GetCurrentDateTime.PermanentlyDenied -> dialog.showPermissionDenied()
                }
            }
        }
    }
}
