package com.galrelor.syrenix.domain

/** Where a class takes place: a location of a site, and its name when known. */
data class ClassLocation(
    private val siteLocationId: SiteLocationId,
    private val site: SiteId,
    val name: String?,
) {
    val siteId: String get() = site.id
    val locationId: String get() = siteLocationId.id
}
