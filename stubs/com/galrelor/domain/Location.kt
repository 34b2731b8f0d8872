// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * A location of a site, with its address, phone and time zone.
 */
data class Location(
    val id: Long,
    val siteId: Int,
    val siteLocationId: Int,
    val studioName: String?,
    val name: String?,
    val country: String?,
    val address: String?,
    val city: String?,
    val stateProvCode: String?,
    val postalCode: String?,
    val phone: String?,
    val timezoneId: String?,
)
