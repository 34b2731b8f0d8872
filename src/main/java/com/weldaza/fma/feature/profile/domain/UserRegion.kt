/*
 * Holds a user's country plus optional province or region details.
 */
package com.weldaza.fma.feature.profile.domain

import app.model.Country
import app.model.CountryDetails

data class UserRegion(
    val country: Country,
    val province: CountryDetails?
)
