/*
 * Keeps the current reservation state and the selected spot. updateState sets both at once with a
 * synchronous setValue, so it must run on the main thread. publishSpot later emits the stored
 * spot, and does nothing if no spot was selected.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import spots.SpotMap.Cell.ReservationSpot

class SpotReservationViewModel : ViewModel() {

    private var selectedSpot: ReservationSpot? = null
    val state = MutableLiveData<SpotReservationState>()
    private val spotEvent = SingleLiveEvent<ReservationSpot>()
    val spot: LiveData<ReservationSpot> = spotEvent

    fun updateState(spotReservationState: SpotReservationState, selected: ReservationSpot?) {
        state.value = spotReservationState
        selectedSpot = selected
    }

    fun publishSpot() {
        selectedSpot?.let {
            spotEvent.postValue(it)
        }
    }

}
