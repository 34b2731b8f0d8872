/*
 * Wraps a check-in request as a suspendable function object that calls the view model's check-in
 * client with this visit's ids.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState

import app.booking.params.SiteItemParam

class CheckInCoroutine(private val viewModel: NextVisitViewModel, private val state: NextVisitState) : suspend () -> Unit {
    override suspend fun invoke() {
        // The numeric site id is sent as a string alongside the visit id.
        viewModel.checkInClient.invoke(SiteItemParam(state.siteId.toString(), state.visitId))
    }
}
