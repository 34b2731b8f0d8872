/*
 * Merges the selected gym's info and the site settings into one ClassSettings stream.
 * Booking-enabled state and the booking window come from the site settings, and the other flags
 * come from the gym's settings. The Fitmetrix part is mapped from the gym's FitmetrixInfo variant.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.booking.ClassSettings
import app.booking.Fitmetrix
import app.model.FitmetrixInfo
import app.model.FlowInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetClassSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getSiteSettings: GetSiteSettings
) : FlowInvoker<Unit, ClassSettings> {
    /**
     * The params are ignored, so callers may pass null or Unit.
     */
    override fun invoke(params: Unit?): Flow<ClassSettings> {
        // combine emits nothing until both upstream flows have emitted once. After that it builds
        // a fresh ClassSettings whenever either flow emits, pairing that value with the other
        // flow's latest one.
        return combine(getSelectedGymInfo(), getSiteSettings()) { gymInfo, site ->
            val settings = gymInfo.settings
            ClassSettings(
                isSiteBookingEnabled = site.isBookingEnabled,
                isShowFamilyBookingEnabled = settings.isFamilyBookingEnabled,
                isShowPrice = settings.isShowPrice,
                isDisplayDuration = settings.showClassDuration,
                isHideFull = settings.isHideFull,
                isRequireLogin = settings.isRequireLogin,
                isTrialEnabled = settings.isTrialEnabled,
                isGuestBookingEnabled = settings.isGuestBookingEnabled,
                isWaitlistEnabled = settings.isWaitlistEnabled,
                isCancelEnabled = settings.isCancelEnabled,
                bookingWindowDays = site.bookingWindowDays,
                fitmetrix = when (val fmx = gymInfo.fitmetrixInfo) {
                    // Disabled maps to Disabled, and an enabled entry keeps its button label and
                    // URL template unchanged.
                    FitmetrixInfo.FmxDisabled -> Fitmetrix.Disabled
                    is FitmetrixInfo.FmxEnabled -> Fitmetrix.Enabled(
                        buttonLabel = fmx.buttonLabel,
                        urlTemplate = fmx.urlTemplate
                    )
                }
            )
        }
    }
}
