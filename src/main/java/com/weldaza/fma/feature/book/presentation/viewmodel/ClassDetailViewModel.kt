package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.booking.params.AddClientToClassParam
import app.booking.params.AddClientToWaitlistParam
import app.booking.params.ScheduleClassesParam
import app.model.BookingAvailability
import app.model.ClassEntity
import app.model.SessionTiming
import app.model.UserCalendarEntity
import app.repository.ClassRepository
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.data.remote.ClassBookingRemoteSource
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.GetUserCalendars
import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.book.domain.interactor.GetLocationAvailability
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import config.SubstituteData
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The class detail: the class the member opened, loaded from the back end, with its title, whether it is streamed by
 * the studio, whether it can be booked here ([canBook]; a condition that can't be checked doesn't hold; a class that
 * starts beyond the gym's booking window is not open yet), booking it, and adding it to one of the device's calendars.
 */
class ClassDetailViewModel(
    private val classRepository: ClassRepository,
    val getUserCalendars: GetUserCalendars,
    private val addClassesToCalendar: AddClassesToCalendar,
    getUserLoginStatus: GetUserLoginStatus,
    private val getClassSettings: GetClassSettings,
    getLocationAvailability: GetLocationAvailability,
    getClientHasCardOnFile: GetClientHasCardOnFile,
    private val classBooking: ClassBookingRemoteSource,
) : ViewModel() {

    private val selectedClassData = MutableLiveData<ClassEntity>()
    val selectedClass: LiveData<ClassEntity> = selectedClassData
    val title: LiveData<String> = selectedClass.map(ClassNameMapper()::apply)
    val isLiveStream: LiveData<Boolean> = selectedClass.map(IsLiveStreamMapper()::apply)

    private val substitute = MutableLiveData<SubstituteData>()
    val substituteLabel: LiveData<String> = substitute.map(SubstituteLabelMapper()::apply)

    /**
     * Stays false until the class and all four other sources have each delivered true.
     */
    val canBook = MediatorLiveData<Boolean>()

    init {
        val classOpen = Ref.BooleanRef()
        val signedIn = Ref.BooleanRef()
        val bookingEnabled = Ref.BooleanRef()
        val locationAvailable = Ref.BooleanRef()
        val cardOnFile = Ref.BooleanRef()
        val update = MediatorChangedObserver(classOpen, canBook, signedIn, bookingEnabled, locationAvailable, cardOnFile)
        // Each source stores its flag and then recomputes from the current class, so a change in
        // any one input updates canBook.
        fun source(data: LiveData<Boolean>, flag: Ref.BooleanRef) = canBook.addSource(data) {
            flag.element = it
            update.onChanged(selectedClass.value)
        }
        // The class goes straight to the update, which reads the flags as they stand at that
        // moment.
        canBook.addSource(selectedClass, update)
        source(getUserLoginStatus.observeLoginStatus().asLiveData().map { it == AuthenticationState.AUTHENTICATED }, signedIn)
        // A failing settings flow ends without a value, so bookingEnabled keeps false.
        source(getClassSettings().catch { }.asLiveData().map { it.isSiteBookingEnabled }, bookingEnabled)
        // A failing check emits false, so it counts as not met rather than leaving the flag unset.
        source(liveData { emit(runCatching { getLocationAvailability() }.getOrDefault(false)) }, locationAvailable)
        source(liveData { emit(runCatching { getClientHasCardOnFile() }.getOrDefault(false)) }, cardOnFile)
    }

    private val unavailableData = MutableLiveData<Boolean>()
    /** Whether the class could not be loaded (e.g. an unknown class from a link). */
    val unavailable: LiveData<Boolean> = unavailableData

    fun openClassDetail(classInstanceId: Long, siteId: Long, isEnrollment: Boolean) {
        viewModelScope.launch {
            // Only a success replaces the shown class; anything else marks it unavailable and
            // leaves any earlier class in place.
            val loaded = SuspendComposeResult { classRepository.fetchClassDetailsSuspend(siteId, classInstanceId).inBookingWindow() }
            if (loaded is Outcome.Success) selectedClassData.value = loaded.value
            unavailableData.value = loaded !is Outcome.Success
        }
    }

    /** A class starting beyond the gym's booking window (its days ahead, when the gym sets them) is outside it. */
    private suspend fun ClassEntity.inBookingWindow(): ClassEntity {
        // Settings that can't be read, or a window of 0, turn the window check off.
        val days = runCatching { getClassSettings().first().bookingWindowDays }.getOrDefault(0)
        // Only a timing with a start date is checked; any other timing returns the class
        // unchanged.
        val start = (dateTime as? SessionTiming.DateTimeRangeTiming)?.startDateTime ?: return this
        // E.g. with a 7-day window, a class starting 8 days from now is outside; one starting in 6
        // days keeps its state.
        val outside = days > 0 && start.isAfter(ZonedDateTime.now().plusDays(days.toLong()))
        // Remaining spaces carry over only from Bookable, else 0. OutsideWindow is not a state
        // classOpen accepts, so canBook turns false.
        return if (outside) copy(bookabilityState = BookingAvailability.OutsideWindow((bookabilityState as? BookingAvailability.Bookable)?.remainingSpaces ?: 0)) else this
    }

    /**
     * Books the member into the class, or onto its waitlist when it is full and the gym keeps one; the callback is told
     * which of the two it was.
     */
    fun book(callback: (Outcome<ClassEntity>, Boolean) -> Unit) {
        // Without a loaded class nothing runs and the callback is never called.
        val cls = selectedClass.value ?: return
        viewModelScope.launch {
            // Set inside the block before the call, so the callback reports the path taken even if
            // the call fails; it stays false if the settings can't be read.
            var waitlist = false
            val outcome = SuspendComposeResult {
                // A full class at a gym without a waitlist takes the plain booking path.
                waitlist = cls.bookabilityState is BookingAvailability.Full && getClassSettings().first().isWaitlistEnabled
                if (waitlist) {
                    classBooking.addClientToWaitlist(AddClientToWaitlistParam(cls.id))
                } else {
                    classBooking.addClientToClass(AddClientToClassParam(cls.id))
                }
                cls
            }
            callback(outcome, waitlist)
        }
    }

    /**
     * postValue, so it can be called off the main thread; the label updates once the value reaches
     * the main thread.
     */
    fun setSubstitute(data: SubstituteData) = substitute.postValue(data)

    fun getUserCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch(block = GetCalendarsCoroutine(callback, this))
    }

    fun addToCalendar(calendarId: Long, callback: (Outcome<Boolean>) -> Unit) {
        viewModelScope.launch(block = AddToCalendarCoroutine(callback, this, calendarId))
    }

    suspend fun addToCalendarAction(calendarId: Long): Boolean {
        // Throws when no class has been loaded yet.
        val cls = selectedClass.value ?: throw IllegalStateException("Class data is null")
        // True when the add returns at least one entry; an empty result reads as not added.
        return addClassesToCalendar(ScheduleClassesParam(calendarId, listOf(cls))).isNotEmpty()
    }
}
