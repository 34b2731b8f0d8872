package com.weldaza.fma.feature.login.domain.interactor

import app.repository.LocationRepository

/** The sign-in's countries and provinces (no member is called yet). */
class LoginRepositoryInteractor(private val locationRepository: LocationRepository)
