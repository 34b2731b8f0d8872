/*
 * Logs the user out by clearing preferences, the session, credentials and the auth token, then
 * purging cached user data. After the purge it calls the caller's completion callback and reports
 * the logout with a reason and a source. purgeUserData runs the storage clears on the IO
 * dispatcher. softLogout only drops the session and reports it with fixed values.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import android.content.SharedPreferences
import app.model.SuspendInvocable
import app.model.UserLogoutEvent
import app.repository.AuthSession
import app.repository.UserLogoutReportingService
import app.repository.UserRepository
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.functional.DispatcherProvider
import com.galrelor.data.services.MBAuthWrapper
import request.LogoutRequest
import auth.LogoutReason
import kotlinx.coroutines.withContext
import credentials.CredentialsManager
import geofence.EngageGeoFence
import video.VideoRepository

class LogoutUser(
    private val userRepository: UserRepository,
    private val engageGeoFence: EngageGeoFence,
    private val purgePaymentMethods: PurgePaymentMethods,
    private val purchaseHistoryDao: PurchaseHistoryDao,
    private val sharedPreferences: SharedPreferences,
    private val passwordAuthorizationRepository: AuthSession,
    private val passesDao: PassesDao,
    private val virtualWellnessRepository: VideoRepository,
    private val credentialsManager: CredentialsManager,
    private val dispatchers: DispatcherProvider,
    private val mbAuth: MBAuthWrapper,
    private val userLogoutReportingService: UserLogoutReportingService
) : SuspendInvocable<LogoutRequest?, Unit> {
    override suspend operator fun invoke(params: LogoutRequest?) {
        // With a null request, the reason defaults to UserInitiated, and the source later falls
        // back to an "Unknown" screen source.
        val resultCallback = params?.resultCallback() ?: LogoutReason.UserInitiated
        engageGeoFence.engage { }

        // apply() writes the cleared preferences in the background and does not wait for the
        // write.
        sharedPreferences.edit().clear().apply()
        passwordAuthorizationRepository.logout()
        credentialsManager.clearCredentials(null)
        mbAuth.setAuthToken(null)
        purgeUserData()
        // This suspends nothing itself, but it runs only after purgeUserData has returned, so the
        // callback sees the data already purged.
        params?.onComplete()?.invoke()
        userLogoutReportingService.registerCallback(
            resultCallback,
            params?.source() ?: UserLogoutEvent.LogoutSource.ScreenLogoutSource("Unknown")
        )
    }

    suspend fun purgeUserData() {
        mbAuth.clearData()
        // The purges run one after another on the IO dispatcher. An exception from one skips the
        // rest and the completion callback.
        withContext(dispatchers.ioDispatcher) {
            purchaseHistoryDao.deleteAll()
            passesDao.deleteAll()
            virtualWellnessRepository.clearVideos()
            userRepository.clearAll()
            purgePaymentMethods()
        }
    }

    // Drops the session credentials but leaves cached user data in place.
    fun softLogout() {
        credentialsManager.clearCredentials(null)
        passwordAuthorizationRepository.logout()
        mbAuth.setAuthToken(null)
        // This is not a suspend call, so it can be used from non-coroutine code, and it always
        // reports SoftLogout from the app-init refresh source.
        userLogoutReportingService.registerCallback(
            LogoutReason.SoftLogout,
            UserLogoutEvent.LogoutSource.AppInitRefreshSource
        )
    }
}
