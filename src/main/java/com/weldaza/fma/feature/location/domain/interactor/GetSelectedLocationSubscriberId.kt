package com.weldaza.fma.feature.location.domain.interactor

/** The site (subscriber) id of the gym the member chose. */
class GetSelectedLocationSubscriberId(private val getSelectedLocation: GetSelectedLocation) {
    suspend operator fun invoke(): Long = getSelectedLocation().siteId
}
