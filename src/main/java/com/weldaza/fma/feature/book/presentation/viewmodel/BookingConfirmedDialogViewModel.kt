/*
 * Holds state for a booking-confirmed dialog: the booked class, a progress flag that starts true,
 * and a one-shot integer result event. A class must be set through setBookedClass before
 * addToCalendar, which maps it into a ScheduleClassesParam and reports through the callback
 * whether anything was added; getCalendars passes the user's calendars to a callback.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.GetUserCalendars
import app.model.UserCalendarEntity
import kotlinx.coroutines.launch
import mapper.BookedClassMapper
import model.BookedClass
import app.booking.params.ScheduleClassesParam

class BookingConfirmedDialogViewModel(
    private val getUserCalendars: GetUserCalendars,
    private val addClassesToCalendar: AddClassesToCalendar
) : ViewModel() {

    private val bookedClass = MutableLiveData<BookedClass>()
    /**
     * Derived from bookedClass, so it emits only after a class has been posted.
     */
    val title = bookedClass.map { it.title() }

    private val inProgressState = MutableLiveData(true)
    val inProgress: LiveData<Boolean> get() = inProgressState

    /**
     * Carries plain codes; the code here posts only -1 and -2.
     */
    private val resultEvent = SingleLiveEvent<Int>()
    val result: LiveData<Int> get() = resultEvent

    fun resetResult() {
        // -1: result cleared
        resultEvent.postValue(-1)
    }

    fun setFailure() {
        // -2: operation failed
        resultEvent.postValue(-2)
    }

    fun addToCalendar(calendarId: Long, callback: (Outcome<Boolean>) -> Unit) {
        viewModelScope.launch {
            callback(
                SuspendComposeResult {
                    // Reads the current value; if no class has been set yet, the lambda throws.
                    val cls = bookedClass.value
                            ?: throw IllegalStateException("Class data is null")
                    // Yields true only when the call returns a non-empty collection for the single
                    // mapped class.
                    addClassesToCalendar(
                        ScheduleClassesParam(
                            calendarId,
                            listOf(BookedClassMapper.map(cls))
                        )
                    ).isNotEmpty()
                }
            )
        }
    }

    fun getCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the callback may never run if the ViewModel is cleared
            // while loading.
            callback(getUserCalendars())
        }
    }

    fun setBookedClass(bookedClass: BookedClass) {
        this.bookedClass.postValue(bookedClass)
    }

    fun setInProgress(value: Boolean) {
        this.inProgressState.postValue(value)
    }

}
