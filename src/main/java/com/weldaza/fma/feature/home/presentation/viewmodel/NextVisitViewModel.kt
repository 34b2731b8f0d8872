package com.weldaza.fma.feature.home.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.home.mapper.toBookingRequest
import app.model.LiveStream
import app.model.SessionTiming
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.home.presentation.CancellationState
import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.home.presentation.LastVisitState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisit
import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The home screen's next-visit card: its day and start time, staff picture, waitlist position, spot, whether it can
 * be checked in or cancelled now, the check-in (a refusal is handed on), the cancel request (late or not) and, once
 * confirmed, the cancel through [CancelVisit], and the join of a live-stream visit.
 */
class NextVisitViewModel(val checkInClient: SignInClient, private val cancelVisit: CancelVisit) : ViewModel() {

    private val mutableNextVisit = MutableLiveData<NextVisitState>()
    val nextVisit: LiveData<NextVisitState> = mutableNextVisit

    /**
     * Every mapper casts its input to NextVisitState; nextVisit only ever holds one, so these
     * casts hold.
     */
    val statusText = nextVisit.map(FormatVisitDay()::apply)
    val statusSubtitle = nextVisit.map(FormatVisitStartTime()::apply)
    val hasStatusSubtitle = statusSubtitle.map(HasNonEmptyString()::apply)
    val hasStaffImage = nextVisit.map(HasStaffImage()::apply)
    val isCancellable = nextVisit.map(IsCancellable()::apply)
    val isWaitlisted = nextVisit.map(IsWaitlisted()::apply)
    val waitlistPosition = nextVisit.map(WaitlistPosition()::apply)
    val liveStreamJoin = nextVisit.map(LiveStreamJoinOf()::apply)
    val hasLiveStreamJoin = liveStreamJoin.map(HasLiveStreamJoin()::apply)
    val liveStreamJoinText = liveStreamJoin.map(LiveStreamJoinText()::apply)

    /**
     * Shared by checkIn, which sets it, and the check-in availability below, which reads it;
     * updateNextVisit clears it when the visit changes.
     */
    private val checkedIn = Ref.BooleanRef()
    val isCheckInAvailable: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        // The arguments follow combine's parameter order; only checkedIn is shared with the rest
        // of the view model, the other flags are fresh.
        addSource(nextVisit, CombineObserver(Ref.BooleanRef(), Ref.BooleanRef(), this, Ref.BooleanRef(), Ref.BooleanRef(), checkedIn))
    }

    private val mutableCheckInError = SingleLiveEvent<Throwable>()
    val checkInError: LiveData<Throwable> = mutableCheckInError

    private val mutableCancelled = SingleLiveEvent<Boolean>()
    val cancelled: LiveData<Boolean> = mutableCancelled

    private val mutableCancelRequest = MutableLiveData<RequestState>(RequestState.NotRequested)
    val cancelRequest: LiveData<RequestState> = mutableCancelRequest

    private val mutableJoin = MutableLiveData<JoinState>(JoinState.Idle)
    val join: LiveData<JoinState> = mutableJoin

    fun updateNextVisit(entity: NextVisitState) {
        // A new visit starts out not checked in; the same visit sent again keeps its check-in.
        if (entity.visitId != nextVisit.value?.visitId) checkedIn.element = false
        // postValue lets this be called from any thread; the value reaches observers later, on the
        // main thread.
        mutableNextVisit.postValue(entity)
    }

    fun checkIn() {
        nextVisit.value?.let { visit ->
            viewModelScope.launch {
                // checkedIn is set before the visit is set again, so the availability recomputed
                // from that value sees the check-in and turns false.
                runCatching { CheckInCoroutine(this@NextVisitViewModel, visit)() }
                    .onSuccess { checkedIn.element = true; mutableNextVisit.value = visit }
                    .onFailure(mutableCheckInError::setValue)
            }
        }
    }

    fun requestCancel() {
        // A visit that cannot be cancelled raises no request; a late-cancellable one asks with
        // isLate set.
        nextVisit.value?.takeIf { it.cancellationState != CancellationState.NOT_CANCELLABLE }?.let {
            mutableCancelRequest.postValue(RequestState.Requested(isLate = it.cancellationState == CancellationState.LATE_CANCELLABLE))
        }
    }

    /** The member's answer to the cancel request; a confirmed cancel cancels the visit as the profile schedule does. */
    fun confirmCancel(confirmed: Boolean) {
        // Either answer clears the request first, so it is not shown again; a declined request
        // ends here.
        mutableCancelRequest.value = RequestState.NotRequested
        val visit = nextVisit.value?.takeIf { confirmed } ?: return
        viewModelScope.launch {
            // Only the first emission of the cancel is awaited; a failure is reported as the
            // request's error.
            runCatching { cancelVisit(visit.toVisit()).first() }
                .onSuccess(mutableCancelled::setValue)
                .onFailure { mutableCancelRequest.value = RequestState.Error(it) }
        }
    }

    // The visit as CancelVisit takes it (its type, site and visit id), through the last visit's mapping
    private fun NextVisitState.toVisit() =
        LastVisitState(visitId, type, siteId, instanceId, staffImageUrl, name, "", null, null, null, spotReservationState).toBookingRequest()

    fun joinLiveStream() {
        // Only the two live-stream formats can be joined; no visit or any other format does
        // nothing.
        when (val format = nextVisit.value?.contentFormat) {
            is LiveStream.LiveStreamMindbody -> mutableJoin.postValue(JoinState.LiveStreamJoin(Uri.parse(format.liveStreamUrl)))
            is LiveStream.LiveStreamOther -> mutableJoin.postValue(JoinState.LiveStreamJoin(Uri.parse(format.liveStreamUrl)))
            else -> Unit
        }
    }

    fun dismissJoin() {
        mutableJoin.postValue(JoinState.Dismissed)
    }

    companion object {
        /**
         * Whether [state] can be checked in now: check-in is open, the visit is not over, not on the waitlist, not a
         * live stream, and not checked in yet.
         */
        @JvmStatic
        fun combine(
            checkInOpen: Ref.BooleanRef,
            hasEnded: Ref.BooleanRef,
            checkInAvailable: MediatorLiveData<Any?>,
            isWaitlisted: Ref.BooleanRef,
            isLiveStream: Ref.BooleanRef,
            isCheckedIn: Ref.BooleanRef,
            state: NextVisitState,
        ) {
            checkInOpen.element = state.isCheckInOpen
            // A date-only visit never counts as ended. "Now" is read only when the visit changes,
            // so a visit that ends later still reads as not over until it is sent again.
            hasEnded.element = (state.dateTime as? SessionTiming.DateTimeRangeTiming)?.endDateTime?.isBefore(ZonedDateTime.now()) == true
            isWaitlisted.element = state.enrollmentState is EnrollmentState.Waitlisted
            // Any format other than LiveStreamNone counts as a live stream and blocks check-in.
            isLiveStream.element = state.contentFormat != LiveStream.LiveStreamNone
            // Available only when every condition holds, including no check-in made for this visit
            // yet.
            checkInAvailable.value =
                checkInOpen.element && !hasEnded.element && !isWaitlisted.element && !isLiveStream.element && !isCheckedIn.element
        }
    }
}
