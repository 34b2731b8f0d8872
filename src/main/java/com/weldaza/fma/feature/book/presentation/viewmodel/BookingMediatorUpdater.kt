package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model.BookingAvailability
import app.model.ClassEntity
import kotlin.jvm.internal.Ref

/**
 * Works out whether a class can be booked from its detail: [classOpen] is set from the [selectedClass] (loaded, not
 * over and open for booking; a full one for its waitlist, or to be told that it is full), the others by their own
 * sources (signed in, the gym takes class bookings, its location is available, a card is on file to pay with); the
 * [mediator] holds whether all five hold.
 */
object BookingMediatorUpdater {
    fun updateMediator(
        classOpen: Ref.BooleanRef,
        mediator: MediatorLiveData<*>,
        signedIn: Ref.BooleanRef,
        bookingEnabled: Ref.BooleanRef,
        locationAvailable: Ref.BooleanRef,
        cardOnFile: Ref.BooleanRef,
        selectedClass: ClassEntity?,
    ) {
        // Full counts as open so a full class can still go to its waitlist; an ended class never
        // counts, whatever its state.
        classOpen.element = selectedClass != null && !selectedClass.isEnded && selectedClass.bookabilityState.let {
            it is BookingAvailability.Bookable || it is BookingAvailability.BookablePaymentRequired || it is BookingAvailability.Full
        }
        // A fresh BooleanRef holds false, so a flag that no source has set yet keeps the result
        // false.
        @Suppress("UNCHECKED_CAST")
        (mediator as MediatorLiveData<Boolean>).value =
            classOpen.element && signedIn.element && bookingEnabled.element && locationAvailable.element && cardOnFile.element
    }
}
