package com.weldaza.fma.feature.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import app.model.UserEntity

class VerificationLinkViewModel(
    requestNewVerificationLink: RequestNewVerificationLink
) : ViewModel() {
    private val verificationLinkResult = SingleLiveEvent<Outcome<UserEntity>>()

    private val loadingState = MutableLiveData(false)
}
