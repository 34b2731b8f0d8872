package com.weldaza.fma.feature.home.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.LiveStream
import com.weldaza.fma.feature.home.presentation.CancellationState
import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.home.presentation.NextVisitState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The home screen's next-visit card: its day and start time, staff picture, waitlist position, spot, whether it can
 * be checked in or cancelled now, the check-in, the cancel request (late or not) and the join of a live-stream visit.
 */
class NextVisitViewModel(val checkInClient: SignInClient) : ViewModel() {

    private val mutableNextVisit = MutableLiveData<NextVisitState>()
    val nextVisit: LiveData<NextVisitState> = mutableNextVisit

    val statusText = nextVisit.map(FormatStatusText()::apply)
    val statusSubtitle = nextVisit.map(FormatStatusSubtitle()::apply)
    val hasStatusSubtitle = statusSubtitle.map(HasNonEmptyString()::apply)
    val hasStaffImage = nextVisit.map(HasNonEmptyText()::apply)
    val isCancellable = nextVisit.map(IsCancellable()::apply)
    val isTimerState = nextVisit.map(IsTimerState()::apply)
    val timerSeconds = nextVisit.map(TimerSeconds()::apply)
    val liveStreamJoin = nextVisit.map(LiveStreamJoinOf()::apply)
    val hasLiveStreamJoin = liveStreamJoin.map(HasLiveStreamJoin()::apply)
    val liveStreamJoinText = liveStreamJoin.map(LiveStreamJoinText()::apply)

    val isCheckInAvailable: LiveData<Any?> = MediatorLiveData<Any?>().apply {
        addSource(nextVisit, CombineObserver(Ref.BooleanRef(), Ref.BooleanRef(), this, Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef()))
    }

    private val mutableCancelRequest = MutableLiveData<RequestState>(RequestState.NotRequested)
    val cancelRequest: LiveData<RequestState> = mutableCancelRequest

    private val mutableJoin = MutableLiveData<JoinState>(JoinState.Idle)
    val join: LiveData<JoinState> = mutableJoin

    fun updateNextVisit(entity: NextVisitState) {
        mutableNextVisit.postValue(entity)
    }

    fun checkIn() {
        nextVisit.value?.let { viewModelScope.launch { runCatching { CheckInCoroutine(this@NextVisitViewModel, it)() } } }
    }

    fun requestCancel() {
        nextVisit.value?.takeIf { it.cancellationState != CancellationState.NOT_CANCELLABLE }?.let {
            mutableCancelRequest.postValue(RequestState.Requested(isLate = it.cancellationState == CancellationState.LATE_CANCELLABLE))
        }
    }

    fun joinLiveStream() {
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
            hasEnded.element = state.hasStarted
            isWaitlisted.element = state.enrollmentState is EnrollmentState.Waitlisted
            isLiveStream.element = state.contentFormat != LiveStream.LiveStreamNone
            checkInAvailable.value =
                checkInOpen.element && !hasEnded.element && !isWaitlisted.element && !isLiveStream.element && !isCheckedIn.element
        }
    }
}
