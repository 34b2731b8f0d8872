/*
 * Exposes the liability waiver as a LiveData Outcome, fetched by one call when the LiveData first
 * gets an active observer.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.model.LiabilityWaiverEntity
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver

internal class LiabilityWaiverViewModel(
	getLiabilityWaiver: GetLiabilityWaiver
) : ViewModel() {
	val liabilityWaiver: LiveData<Outcome<LiabilityWaiverEntity?>> = liveData {
		try {
			val waiver = getLiabilityWaiver()
			// A null waiver still counts as success.
			emit(Outcome.success(waiver))
		} catch (throwable: Throwable) {
			emit(Outcome.failure(throwable))
		}
	}
}
