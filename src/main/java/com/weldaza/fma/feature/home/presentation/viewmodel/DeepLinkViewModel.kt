/*
 * Exposes the repository's home URI as a one-shot event that observers receive after
 * requestDeepLink is called.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.weldaza.fma.core.functional.SingleLiveEvent

import deeplink.DeepLinkRepository

class DeepLinkViewModel(private val deepLinkRepository: DeepLinkRepository) : ViewModel() {

    private val deepLink = SingleLiveEvent<Uri>()

    val deepLinkLiveData: LiveData<Uri> = deepLink

    fun requestDeepLink() {
        // postValue lets this be called from a background thread.
        deepLink.postValue(deepLinkRepository.homeUri())
    }
}
