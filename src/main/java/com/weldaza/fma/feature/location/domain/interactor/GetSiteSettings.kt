package com.weldaza.fma.feature.location.domain.interactor

import app.model.FlowInvoker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The booking settings of the chosen gym's site, from the gym's settings: class booking on the app and its window. */
class GetSiteSettings(private val getSelectedGymInfo: GetSelectedGymInfo) : FlowInvoker<Unit, GetSiteSettings.SiteSettings> {

    data class SiteSettings(val isBookingEnabled: Boolean, val bookingWindowDays: Int)

    override fun invoke(param: Unit?): Flow<SiteSettings> = getSelectedGymInfo().map {
        SiteSettings(it.settings.enableClassBooking, it.settings.classesDaysAhead)
    }
}
