package com.weldaza.fma.feature.profile.domain.interactor

import datasource.LocationDataSource

/** Forgets the chosen gym's data. */
class ClearLocationData(private val locationDataSource: LocationDataSource)
