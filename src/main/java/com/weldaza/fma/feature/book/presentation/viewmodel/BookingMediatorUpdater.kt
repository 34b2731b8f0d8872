package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model.BookingAvailability
import app.model.ClassEntity
import kotlin.jvm.internal.Ref

/**
 * Works out whether a class can be booked from its detail: [firstFlag] is set from the [selectedClass] (loaded, not
 * over and open for booking; a full one for its waitlist, or to be told that it is full), the others by their own
 * sources (signed in, the gym takes class bookings, its location is available, a card is on file to pay with); the
 * [mediator] holds whether all five hold.
 */
object BookingMediatorUpdater {
    fun updateMediator(
        firstFlag: Ref.BooleanRef,
        mediator: MediatorLiveData<*>,
        secondFlag: Ref.BooleanRef,
        thirdFlag: Ref.BooleanRef,
        fourthFlag: Ref.BooleanRef,
        fifthFlag: Ref.BooleanRef,
        selectedClass: ClassEntity?,
    ) {
        firstFlag.element = selectedClass != null && !selectedClass.isEnded && selectedClass.bookabilityState.let {
            it is BookingAvailability.Bookable || it is BookingAvailability.BookablePaymentRequired || it is BookingAvailability.Full
        }
        @Suppress("UNCHECKED_CAST")
        (mediator as MediatorLiveData<Boolean>).value =
            firstFlag.element && secondFlag.element && thirdFlag.element && fourthFlag.element && fifthFlag.element
    }
}
