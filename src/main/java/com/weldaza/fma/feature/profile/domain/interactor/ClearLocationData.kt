package com.weldaza.fma.feature.profile.domain.interactor

import datasource.LocationDataSource

/** Forgets the chosen gym's data (no member is called yet). */
class ClearLocationData(private val locationDataSource: LocationDataSource)
