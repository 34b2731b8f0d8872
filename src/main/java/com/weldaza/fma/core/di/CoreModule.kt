/*
 * Builds the core Koin module. It hands the module under construction to KoinModuleDefinition and
 * adds one app-wide coroutine scope and one SessionManager, which the analytics tracker's
 * constructor takes among its inputs.
 */
package com.weldaza.fma.core.di

import analytics.AnalyticsLogger
import analytics.AnalyticsSession
import analytics.AnalyticsTracker
import android.content.Context
import app.repository.AuthSession
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.core.domain.interactor.AppVersionProvider
import com.weldaza.fma.core.domain.interactor.VersionCodeProvider
import com.weldaza.fma.feature.navigation.domain.interactor.GetUniqueId
import config.ConfigProvider
import credentials.CredentialsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's core module: [KoinModuleDefinition]'s definitions and the app scope and session manager they take. */
fun createCoreModule(): Module = module {
    // Receives the module being built as its argument, so whatever it declares on it belongs to
    // this same module.
    KoinModuleDefinition(this)
    // MainScope runs on the main dispatcher with a SupervisorJob; as a single it lives as long as
    // Koin, so coroutines launched in it outlive any screen and one failing child does not cancel
    // the rest.
    single<CoroutineScope> { MainScope() }
    single { SessionManager() }
}

/** The member's session. */
class SessionManager

/**
 * The constructor parameters are not declared as properties, so they can be used only while the
 * object is being constructed.
 */
class AnalyticsTrackerImpl(
    configProvider: ConfigProvider,
    context: Context,
    authRepository: AuthSession,
    sessionManager: SessionManager,
    androidIdProvider: GetUniqueId,
    installIdProvider: CredentialsManager,
    appBuildInfo: AppVersionProvider,
    scope: CoroutineScope,
    wapVersionListener: VersionCodeProvider,
    domainProvider: ConnectConfigProvider,
) : AnalyticsTracker

class AnalyticsLoggerImpl(tracker: AnalyticsTracker, session: AnalyticsSession) : AnalyticsLogger

class AnalyticsSessionImpl(context: Context) : AnalyticsSession
