package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import app.model.UserEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VerificationLinkViewModel(
    private val requestNewVerificationLink: RequestNewVerificationLink
) : ViewModel() {
    private val verificationLinkResult = SingleLiveEvent<Outcome<UserEntity>>()

    private val loadingState = MutableLiveData(false)

    /** The outcome of each request for a new link: the user it was sent to, or the error. */
    val result: LiveData<Outcome<UserEntity>> = verificationLinkResult

    val loading: LiveData<Boolean> = loadingState

    /** Asks the back end to send the signed-in user a new e-mail verification link for the chosen gym. */
    fun requestNewLink() {
        // Loading is set synchronously, so it is already true when this method returns.
        loadingState.value = true
        viewModelScope.launch {
            verificationLinkResult.value = try {
                // A null first value becomes an IllegalStateException, and an empty flow throws
                // NoSuchElementException. Both are caught below and reported as a failure.
                Outcome.success(checkNotNull(requestNewVerificationLink().first()))
            } catch (e: Exception) {
                Outcome.failure(e)
            }
            loadingState.value = false
        }
    }
}
