package com.weldaza.fma.feature.book

import android.Manifest
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.model.UserCalendarEntity

import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import com.weldaza.ohmsantihyogasingapore.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.GetCurrentDateTime
import com.galrelor.gatekeeper.SettingItem

import qualifier.Qualifier
import scope.ViewModelOwner
import util.PairFactory
import viewmodel.fragmentViewModel

class ClassDetailFragment : Fragment() {

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class ClassDetailViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: Function0<*>?,
        private val owner: Function0<*>?,
        private val parameters: Function0<*>?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel =
            fragment.fragmentViewModel(qualifier, state, owner, ClassDetailViewModel::class, parameters)
    }

    /**
     * Listener for permission changes.
     */
    class PermissionObserver(
        private val permissions: Array<String>,
        private val fragment: ClassDetailFragment
    ) : Observer<SettingItem> {
        override fun onChanged(item: SettingItem) {
            if (item.id in permissions) {
                when (val event = item.consumeIfNotNull()) {
                    // A pending write calendar permission is followed
                    // by a read calendar permission request
                    is GetCurrentDateTime.NeedsPermission -> {
                        if (event.permission == Manifest.permission.WRITE_CALENDAR) {
                            GateKeeper.requestPermissions(
                                fragment,
                                PairFactory.create(
                                    Manifest.permission.READ_CALENDAR,
                                    fragment.getString(
                                        R.string.permissions_request_calendar,
                                        fragment.getString(R.string.app_name)
                                    )
                                )
                            )
                        } else {
                            fragment.viewModel.getUserCalendars()
                                .observe { calendars: List<UserCalendarEntity> ->
                                    if (calendars.size == 1) {
                                        fragment.addToCalendar(calendars.first().id)
                                    } else {
                                        fragment.showCalendarPicker(calendars)
                                    }
                                }
                        }
                    }
                    is GetCurrentDateTime.PermanentlyDenied -> fragment.showPermissionDenied()
                }
            }
        }
    }

    class NavigationEventCallback internal constructor(private val classDetailFragment: ClassDetailFragment) :
        CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            super.onNavigationEvent(navigationEvent, extras)

            // The custom tab is no longer visible
            if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                classDetailFragment.viewModel.openClassDetail(
                    classDetailFragment.args.classInstanceId,
                    classDetailFragment.args.siteId,
                    classDetailFragment.args.isEnrollment
                )
            }
        }
    }
}
