package com.weldaza.fma.feature.login.domain.interactor

import app.repository.UrlResolver
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation

/** The sign-in's links for the selected gym. */
class LocationLoginInteractor(
    private val urlResolver: UrlResolver,
    private val getSelectedLocation: GetSelectedLocation,
)
