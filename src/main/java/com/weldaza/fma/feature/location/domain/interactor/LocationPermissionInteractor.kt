package com.weldaza.fma.feature.location.domain.interactor

/** The app start's location-permission step (no member is called yet). */
class LocationPermissionInteractor
