/*
 * Holds the last visit shown on the home screen and derives UI flags from it: whether it can be
 * reviewed, whether a review button is enabled, and appointment details. A gym-settings flow
 * collected from init feeds the class-review switch, and two mediators combine that switch with
 * each posted visit. requestReviewAction reads the current visit and emits a one-shot navigation
 * to the review or booking screen.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.home.presentation.LastVisitState
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import kotlinx.coroutines.launch
import app.home.mapper.toBookingRequest
import app.home.mapper.toReview

class LastVisitViewModel(
    val getGymSettings: GetGymSettings
) : ViewModel() {

    private val mutableLastVisit = MutableLiveData<LastVisitState>()

    val lastVisit: LiveData<LastVisitState> = mutableLastVisit

    private val reviewSettingEnabled = MutableLiveData<Boolean>()
    /**
     * Both inputs start false, so the result stays false until the setting and a visit have both
     * arrived; for example, setting true plus a class visit gives true.
     */
    val visitReviewable: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        var isReviewSettingEnabled = false
        var isVisitReviewable = false

        addSource(reviewSettingEnabled) {
            isReviewSettingEnabled = it
            value = isReviewSettingEnabled && isVisitReviewable
        }
        addSource(lastVisit) { entity ->
            // Reviewable when already reviewed, when it is a class, or when it is an appointment with an instance
            isVisitReviewable = entity.reviewId != null ||
                    ((entity.type == VisitType.APPOINTMENT) && (entity.instanceId != 0L)) ||
                    (entity.type == VisitType.CLASS)

            value = (isReviewSettingEnabled && isVisitReviewable)
        }
    }
    val hasStaffImage: LiveData<Boolean> = lastVisit.map { !it.staffImageUrl.isNullOrEmpty() }

    /**
     * True only when the setting is on and the visit already has a review id, unlike
     * visitReviewable, which also admits classes and appointments with an instance.
     */
    val reviewEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        var isReviewSettingEnabled = false
        var hasReviewedBefore = false

        addSource(reviewSettingEnabled) {
            isReviewSettingEnabled = it
            value = isReviewSettingEnabled && hasReviewedBefore
        }
        addSource(lastVisit) { entity ->
            hasReviewedBefore = entity.reviewId != null
            value = (isReviewSettingEnabled && hasReviewedBefore)
        }
    }

    private val actions = SingleLiveEvent<NavigationAction>()
    val navigation: LiveData<NavigationAction> = actions

    /**
     * Null for visits whose reservation state is not an appointment, which makes isAppointment
     * false and appointmentTitle null.
     */
    val appointment: LiveData<SpotReservationState.Appointment?> = lastVisit.map {
        it.spotReservationState as? SpotReservationState.Appointment
    }
    val appointmentTitle = appointment.map { it?.title }
    val hasTitle = appointmentTitle.map { !it.isNullOrEmpty() }
    val isAppointment = appointment.map { it != null }

    init {
        // Any non-success outcome posts false, so review features stay off when the settings fail
        // to load.
        viewModelScope.launch {
            val settingsFlow = getGymSettings.invoke().composeWithResult()
            settingsFlow.collect { result ->
                when (result) {
                    is Outcome.Success -> reviewSettingEnabled.postValue(result.value.enableClassReviews)
                    else -> reviewSettingEnabled.postValue(false)
                }
            }
        }
    }

    fun requestReviewAction() {
        // Does nothing if no visit has been set yet; a visit with a review id goes to review,
        // otherwise to booking.
        lastVisit.value?.let { lastVisitState ->
            with(lastVisitState) {
                actions.postValue(
                    if (reviewId != null) NavigationAction.ToReview(lastVisitState.toReview())
                    else NavigationAction.ToBooking(lastVisitState.toBookingRequest())
                )
            }
        }
    }

    /**
     * postValue delivers asynchronously, so lastVisit.value and the derived flags change only
     * after the main thread handles the post.
     */
    fun updateLastVisit(entity: LastVisitState) {
        mutableLastVisit.postValue(entity)
    }
}
