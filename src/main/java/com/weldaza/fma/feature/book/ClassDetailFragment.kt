/*
 * Shows one class's detail and lets the user book it, add it to a calendar and read the teacher's
 * notes. The navigation arguments feed ClassDetailViewModel.openClassDetail in onCreate, and again
 * when a custom tab is hidden. Its selectedClass hands the instructor to a second view model,
 * BookingViewModel. That model's staff role drives the staff name, style, initials, photo and
 * substitute label. Booking results come back through showBooking, which may open
 * BookingConfirmedDialog. Calendar permission events follow the same GateKeeper flow as that
 * dialog, through this fragment's own PermissionObserver.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import android.os.Bundle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgsLazy

import app.model.BookingAvailability
import app.model.ClassEntity
import app.model.StaffRole
import app.model.UserCalendarEntity

import com.weldaza.fma.feature.book.presentation.viewmodel.BookingViewModel
import com.bumptech.glide.Glide
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import com.weldaza.fma.feature.profile.presentation.mapper.toAvatarState
import com.weldaza.ohmsantihyogasingapore.R
import com.galrelor.gatekeeper.GateKeeper
import com.galrelor.gatekeeper.PermissionEvent
import com.galrelor.gatekeeper.PermissionEventItem

import config.SubstituteData
import exception.ErrorResponseException
import model.BookedClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import androidx.core.util.Pair as PairFactory
import viewmodel.fragmentViewModel

class ClassDetailFragment : Fragment(R.layout.fragment_class_detail) {

    /**
     * Read lazily through ArgumentsProvider, so the first use in onCreate throws if the fragment
     * was opened without arguments.
     */
    val args by NavArgsLazy(ClassDetailFragmentArgs::class, ArgumentsProvider(this))
    val viewModel by lazy {
        ClassDetailViewModelProvider(this, null, null, FragmentScopeProvider(this), null)() as ClassDetailViewModel
    }
    /**
     * Created by Koin's viewModel delegate rather than through a provider class, as viewModel is.
     */
    private val bookingViewModel: BookingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment, not its view, is the lifecycle owner, so the observer stays for the
        // fragment's whole life.
        GateKeeper.permissionEvents.observe(this, PermissionObserver(CALENDAR_PERMISSIONS, this))
        // Loads the class as soon as the fragment is created, before any view exists.
        viewModel.openClassDetail(args.classInstanceId, args.siteId, args.isEnrollment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whether substitutes show in red, and the substitute text, come from resources; both view
        // models get the same data.
        val substitute = SubstituteData(resources.getBoolean(R.bool.substitute_in_red), getString(R.string.class_substitute))
        viewModel.setSubstitute(substitute)
        bookingViewModel.postSubstitute(substitute)
        viewModel.title.observe(viewLifecycleOwner, view.requireViewById<TextView>(R.id.class_name)::setText)
        val bookingNote = view.requireViewById<View>(R.id.class_booking_not_open)
        // Each new class passes its instructor to bookingViewModel, which feeds the staff
        // observers below. The booking note shows only while bookabilityState is OutsideWindow.
        viewModel.selectedClass.observe(viewLifecycleOwner) {
            bookingViewModel.postState(it.instructor)
            bookingNote.isVisible = it.bookabilityState is BookingAvailability.OutsideWindow
        }
        // A class that can't be loaded says so, and offers nothing
        viewModel.unavailable.observe(viewLifecycleOwner) { unavailable ->
            if (!unavailable) return@observe
            // Only a true value gets here: the name is replaced, and both the book and
            // add-to-calendar buttons are hidden. A false value changes nothing.
            view.requireViewById<TextView>(R.id.class_name).setText(R.string.class_unavailable)
            listOf(R.id.class_book, R.id.class_add_to_calendar).forEach { view.requireViewById<View>(it).isVisible = false }
        }
        // canBook enables or disables the book button but never hides it.
        viewModel.canBook.observe(viewLifecycleOwner, view.requireViewById<View>(R.id.class_book)::setEnabled)
        val staff = view.requireViewById<TextView>(R.id.class_staff)
        bookingViewModel.title.observe(viewLifecycleOwner, staff::setText)
        // styleRes holds a text appearance resource, applied to the staff name on each change.
        bookingViewModel.styleRes.observe(viewLifecycleOwner) { TextViewCompat.setTextAppearance(staff, it) }
        bookingViewModel.staffInitials.observe(viewLifecycleOwner, view.requireViewById<TextView>(R.id.class_staff_initials)::setText)
        val substituteLabel = view.requireViewById<TextView>(R.id.class_substitute)
        viewModel.substituteLabel.observe(viewLifecycleOwner, substituteLabel::setText)
        // Two observers share state: this one shows the substitute label only for SubstituteStaff,
        // and the next one loads the photo.
        bookingViewModel.state.observe(viewLifecycleOwner) { substituteLabel.isVisible = it is StaffRole.SubstituteStaff }
        val photo = view.requireViewById<ImageView>(R.id.class_staff_photo)
        // Only NamedStaff and SubstituteStaff carry staff. Any other role returns early and leaves
        // the last photo in place.
        bookingViewModel.state.observe(viewLifecycleOwner) { role ->
            val avatar = ((role as? StaffRole.NamedStaff)?.staff ?: (role as? StaffRole.SubstituteStaff)?.staff ?: return@observe)
                .toAvatarState(getString(R.string.class_staff_unknown), requireContext().getColor(R.color.aurora_neutral_2), requireContext().getColor(R.color.brand))
            photo.contentDescription = avatar.fullName
            photo.setBackgroundColor(avatar.color)
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(avatar.imageUrl).into(photo)
        }
        // A tap goes to checkSubstituteNotice; the notes open only when showNotice emits.
        staff.setOnClickListener { bookingViewModel.checkSubstituteNotice() }
        bookingViewModel.showNotice.observe(viewLifecycleOwner) { showStaffNotes() }
        view.requireViewById<View>(R.id.class_add_to_calendar).setOnClickListener { requestCalendarAccess() }
        // book reports back through showBooking with the outcome and a waitlist flag.
        view.requireViewById<View>(R.id.class_book).setOnClickListener { viewModel.book(::showBooking) }
    }

    /** A booked class is confirmed (and can go to a calendar from there), a waitlist join is said; a refused one says why. */
    private fun showBooking(outcome: Outcome<ClassEntity>, waitlist: Boolean) {
        // The confirmation must be shown with showNow before its viewModel is read, because that
        // view model needs the dialog attached. On failure, the exception's message is used only
        // from an ErrorResponseException with a non-null message; otherwise the generic text is
        // shown.
        when (outcome) {
            is Outcome.Success -> if (waitlist) Toast.makeText(requireContext(), R.string.booking_waitlisted, Toast.LENGTH_LONG).show()
                else BookingConfirmedDialog().also { it.showNow(childFragmentManager, null) }
                    .viewModel.setBookedClass(BookedClass(outcome.value))
            is Outcome.Failure -> Toast.makeText(requireContext(), (outcome.error as? ErrorResponseException)?.message
                ?: getString(R.string.booking_failed), Toast.LENGTH_LONG).show()
        }
    }

    /** The teacher's notes, in an info dialog. */
    private fun showStaffNotes() {
        // Reads the current role without observing it. With no role, or a role without staff,
        // nothing opens.
        val notes = when (val role = bookingViewModel.state.value) {
            is StaffRole.NamedStaff -> role.staff.bio
            is StaffRole.SubstituteStaff -> role.staff.bio
            else -> return
        }
        // The "message" key is the one InfoDialogFragment reads through InfoDialogFragmentArgs.
        InfoDialogFragment().apply { arguments = bundleOf("message" to notes) }.show(childFragmentManager, null)
    }

    /**
     * As in the confirmation dialog, the request code is not passed on.
     */
    @Deprecated("The system's answer to a permission request, handed on to the gatekeeper")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        GateKeeper.onRequestPermissionsResult(this, permissions, grantResults)

    /**
     * The chosen calendar id goes to the view model, which reports back through
     * showAddedToCalendar.
     */
    fun addToCalendar(calendarId: Long) = viewModel.addToCalendar(calendarId, ::showAddedToCalendar)

    /**
     * Picking a calendar ends in addToCalendar, just as a single calendar does directly.
     */
    fun showCalendarPicker(calendars: List<UserCalendarEntity>) = pickCalendar(calendars, ::addToCalendar)

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        // Evaluated only when args is first read.
        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        /**
         * Makes this fragment both the store owner and the saved-state owner of the view model.
         */
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class ClassDetailViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> ViewModel {
        /**
         * The cast in the viewModel lazy holds because ClassDetailViewModel::class is fixed here.
         */
        override fun invoke(): ViewModel =
            fragment.fragmentViewModel(qualifier, state, owner, ClassDetailViewModel::class, parameters)
    }

    /**
     * Listener for permission changes.
     */
    class PermissionObserver(
        private val permissions: Array<String>,
        private val fragment: ClassDetailFragment
    ) : Observer<PermissionEventItem> {
        override fun onChanged(item: PermissionEventItem) {
            // Only permissions in the given array are handled. A null from consumeIfNotNull, or
            // any other event kind, does nothing.
            if (item.id in permissions) {
                when (val event = item.consumeIfNotNull()) {
                    // A pending write calendar permission is followed
                    // by a read calendar permission request
                    is PermissionEvent.Granted -> {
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
                            // Here the lookup is getUserCalendars. One calendar is used at once,
                            // while zero or several open the picker.
                            fragment.viewModel
                                .getUserCalendars { calendars: List<UserCalendarEntity> ->
                                    if (calendars.size == 1) {
                                        fragment.addToCalendar(calendars.first().id)
                                    } else {
                                        fragment.showCalendarPicker(calendars)
                                    }
                                }
                        }
                    }
                    is PermissionEvent.PermanentlyDenied -> fragment.showPermissionDenied()
                }
            }
        }
    }

    /**
     * The internal constructor lets only code in this module create it.
     */
    class NavigationEventCallback internal constructor(private val classDetailFragment: ClassDetailFragment) :
        CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            super.onNavigationEvent(navigationEvent, extras)

            // The custom tab is no longer visible
            if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                // Reloads the class with the same arguments, so the detail is current when the
                // user comes back from the tab.
                classDetailFragment.viewModel.openClassDetail(
                    classDetailFragment.args.classInstanceId,
                    classDetailFragment.args.siteId,
                    classDetailFragment.args.isEnrollment
                )
            }
        }
    }
}
