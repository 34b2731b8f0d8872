package com.weldaza.fma.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repository.SettingsRepository
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.feature.splash.domain.interactor.SplashInteractor
import deeplink.DeepLinkRepository
import location.LocationInfo

/** The start behind the splash: the gym the app is set to, or null on a first start (no gym chosen yet). */
class SplashViewModel(
    private val settingsRepository: SettingsRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val interactor: SplashInteractor,
    private val initializeAppDataInteractor: InitializeApplicationData,
) : ViewModel() {

    val location: LiveData<Outcome<LocationInfo?>> = liveData {
        emit(SuspendComposeResult { initializeAppDataInteractor(InitializeApplicationData.Request.Start) })
    }
}
