/*
 * Forwards each change of an observed nullable ClassEntity to
 * BookingMediatorUpdater.updateMediator, along with a MediatorLiveData and five shared boolean
 * flags.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.model.ClassEntity
import kotlin.jvm.internal.Ref

/**
 * The flags are held as Ref.BooleanRef, so changes made through the same references are read at
 * each call.
 */
class MediatorChangedObserver(
    val classOpen: Ref.BooleanRef,
    val mediator: MediatorLiveData<*>,
    val signedIn: Ref.BooleanRef,
    val bookingEnabled: Ref.BooleanRef,
    val locationAvailable: Ref.BooleanRef,
    val cardOnFile: Ref.BooleanRef,
) : Observer<ClassEntity?> {
    override fun onChanged(o: ClassEntity?) {
        // A null class is passed on as it is.
        BookingMediatorUpdater.updateMediator(
            classOpen = classOpen,
            mediator = mediator,
            signedIn = signedIn,
            bookingEnabled = bookingEnabled,
            locationAvailable = locationAvailable,
            cardOnFile = cardOnFile,
            selectedClass = o
        )
    }
}
