/*
 * Copies an availability request's site and date range into location search parameters.
 */
package app.mapping

import params.LocationSearchParams
import app.request.AvailabilityRequest

fun AvailabilityRequest.toCategory() =
    LocationSearchParams(
        siteId = siteId,
        startDate = startDate,
        endDate = endDate
    )
