/*
 * Resolves which studio id the video tab should use by reading the global settings and, when
 * needed, the selected location.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import app.model.SiteSelection
import exceptions.VideoTabDisabledException
import wellness.VirtualWellnessStudioSelectionService

class VirtualWellnessStudioSelectionServiceImpl(
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapGlobalSettings: GetWapGlobalSettings
) : VirtualWellnessStudioSelectionService {
    // Picks the studio for the video tab from the global settings, falling back to the selected location.
    override suspend fun getSelectedStudioId(): Long {
        return when (val videoTab = getWapGlobalSettings.asSuspending().videoTab) {
            // AnySite means the tab is off, so callers get VideoTabDisabledException instead of an
            // id.
            SiteSelection.AnySite -> throw VideoTabDisabledException("Video Tab is disabled")
            // NoSite defers to the user's chosen location, while SingleSite pins one site id taken
            // from the settings.
            SiteSelection.NoSite -> getSelectedLocation().siteId
            is SiteSelection.SingleSite -> videoTab.siteId
        }
    }
}
