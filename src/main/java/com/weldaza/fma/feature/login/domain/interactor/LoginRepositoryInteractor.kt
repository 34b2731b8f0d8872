package com.weldaza.fma.feature.login.domain.interactor

import app.repository.LocationRepository

/** The sign-in's countries and provinces. */
class LoginRepositoryInteractor(private val locationRepository: LocationRepository)
