/*
 * Loads the list of locations and applies a chosen gym through the application data initializer,
 * then exposes the resulting location.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import kotlinx.coroutines.launch
import location.LocationInfo
import params.GetWapLocationsParam

class LocationPickerViewModel(
    clearLocationData: ClearLocationData,
    private val getWapLocations: GetWapLocations,
    private val initializeApplicationData: InitializeApplicationData
) : ViewModel() {

    private val mutableSelectedLocation = MutableLiveData<LocationInfo>()
    val selectedLocation: LiveData<LocationInfo> = mutableSelectedLocation

    var selectedGymId: Long? = null

    /**
     * The liveData builder runs the lookup only once the data has an active observer, and it emits
     * a single wrapped result.
     */
    val locations = liveData {
        emit(SuspendComposeResult { getWapLocations(GetWapLocationsParam()) })
    }

    /**
     * The location returned by the initializer is posted once the call finishes. Each call starts
     * its own coroutine, so overlapping calls can finish in either order.
     */
    fun selectGymId(gymId: Long) {
        viewModelScope.launch {
            mutableSelectedLocation.value =
                initializeApplicationData(InitializeApplicationData.Request.SelectGym(gymId))
        }
    }
}
