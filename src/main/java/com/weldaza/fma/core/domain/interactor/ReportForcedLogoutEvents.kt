/*
 * Watches the logout reporting state and sends every logout the user did not start to the
 * analytics logger as attribute data. The work runs in a coroutine on the given scope, so invoke
 * returns at once.
 */
package com.weldaza.fma.core.domain.interactor

import mapper.toAnalyticsAttributes
import app.model.Transformer
import app.repository.UserLogoutReportingService

import com.weldaza.fma.core.functional.DispatcherProvider

import analytics.LogoutEventLogger

import auth.LogoutReason

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ReportForcedLogoutEvents(
    private val userLogoutReportingService: UserLogoutReportingService,
    private val dispatcherProvider: DispatcherProvider,
    private val mainCoroutineScope: CoroutineScope = MainScope()
) : Transformer<Unit, Unit> {

    override fun invoke(input: Unit?) {
        // Each call launches a new collector on the default dispatcher, so invoking twice logs
        // each event twice.
        mainCoroutineScope.launch(dispatcherProvider.defaultDispatcher) {
            // Only logouts that the user did not initiate are reported
            userLogoutReportingService.state.filter {
                it.logoutReason != LogoutReason.UserInitiated
            }.map {
                it.toAnalyticsAttributes()
            }.collect {
                LogoutEventLogger.log(it)
            }
        }
    }
}
