package com.weldaza.fma.feature.location.domain.interactor

/** The app start's location-permission step. */
class LocationPermissionInteractor
