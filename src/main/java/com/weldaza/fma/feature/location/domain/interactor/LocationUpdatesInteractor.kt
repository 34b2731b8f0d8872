package com.weldaza.fma.feature.location.domain.interactor

/** The location-updates step of the app start, which has nothing to do on Android. */
class LocationUpdatesInteractor
