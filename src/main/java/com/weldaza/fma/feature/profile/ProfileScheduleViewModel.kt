/*
 * Drives a profile schedule screen by loading visits into a LiveData Outcome, cancelling visits,
 * and turning a visit's live stream link or details into URIs for navigation. fetchVisits keeps at
 * most one collection job alive at a time, and each cancel call returns its own LiveData.
 * processLiveStreamUrl posts screen states to viewStateEvents, which viewState exposes.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.ScheduleItem
import app.model.VisitEntity
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisit
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.presentation.ProfileScheduleState
import com.weldaza.fma.feature.profile.presentation.ProfileVisitItem
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import deeplink.DeepLinkRepository

internal class ProfileScheduleViewModel(
	private val getProfileScheduleVisits: GetProfileScheduleVisits,
	private val cancelVisit: CancelVisit,
	private val deepLinkRepository: DeepLinkRepository,
	private val buildUriWithNonce: BuildUriWithNonce
) : ViewModel() {
	private val loadingLiveData = MutableLiveData<Boolean>()
	private val visitsLiveData = MutableLiveData<Outcome<List<ProfileVisitItem>>>()
	val visits: LiveData<Outcome<List<ProfileVisitItem>>> = visitsLiveData
	private val viewStateEvents = SingleLiveEvent<ProfileScheduleState>()
	val viewState: LiveData<ProfileScheduleState> = viewStateEvents
	/**
	 * Holds the running visits collection so the next fetch can cancel it; null before the first
	 * fetch.
	 */
	private var fetchJob: Job? = null


	/**
	 * Reports loading true when collection starts and false after each result from
	 * composeWithResult; nothing runs until the returned LiveData is observed.
	 */
	fun cancel(
		visitEntity: VisitEntity,
		loadingEvent: (isLoading: Boolean) -> Unit
	) = cancelVisit(visitEntity).onStart { loadingEvent.invoke(true) }
		.composeWithResult()
		.onEach { loadingEvent.invoke(false) }
		.asLiveData()

	fun getDeepLinkUri(): Uri {
		return deepLinkRepository.profileScheduleUri(null)
	}

	fun fetchVisits() {
		// Cancelling first stops an older collection from posting visits after a newer one.
		fetchJob?.cancel()
		// Every emission is posted as a success; an upstream error is posted once as a failure by
		// catch, after which the flow completes.
		fetchJob = getProfileScheduleVisits().onStart { loadingLiveData.postValue(true) }
			.catch { visitsLiveData.postValue(Outcome.failure(it)) }
			.onEach {
				loadingLiveData.postValue(false)
				visitsLiveData.postValue(Outcome.success(it))
			}
			.onCompletion { loadingLiveData.postValue(false) }
			.launchIn(viewModelScope)
	}

	fun processLiveStreamUrl(
		item: VisitEntity,
		liveStreamUrl: String?,
		loadingEvent: ((Boolean) -> Unit)?
	) {
		// Checks run in this order: a missing or blank link gives Idle, an ended visit gives
		// VisitUnavailable, a visit outside the check-in window gives Idle, and only otherwise is
		// a URI built.
		if (liveStreamUrl.isNullOrBlank()) {
			viewStateEvents.postValue(ProfileScheduleState.Idle)
		} else {
			if (item.isEnded) {
				viewStateEvents.postValue(ProfileScheduleState.VisitUnavailable)
			} else {
				if (item.isWithinCheckInWindow) {
					viewModelScope.launch {
						loadingEvent?.invoke(true)
						// The link goes through buildUriWithNonce before parsing, with the loading
						// callback shown around this step.
						val uri = Uri.parse(buildUriWithNonce(liveStreamUrl))
						viewStateEvents.postValue(ProfileScheduleState.LiveStreamReady(uri))
						loadingEvent?.invoke(false)
					}
				} else {
					viewStateEvents.postValue(ProfileScheduleState.Idle)
				}
			}
		}
	}

	/**
	 * A class links by its class id and an appointment by the visit's siteVisitId, both with the
	 * location's site id as a string.
	 */
	fun buildItemUri(item: VisitEntity): Uri {
		return when (val details = item.details) {
			is ScheduleItem.ClassItem -> deepLinkRepository
				.classUri(
					classId = details.classDetails.classId,
					siteId = item.location.siteId.toString()
				)

			is ScheduleItem.AppointmentItem -> deepLinkRepository
				.appointmentUri(
					appointmentId = item.siteVisitId,
					siteId = item.location.siteId.toString()
				)
		}
	}
}
