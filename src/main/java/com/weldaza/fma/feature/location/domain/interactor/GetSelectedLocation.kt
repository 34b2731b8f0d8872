package com.weldaza.fma.feature.location.domain.interactor

import app.model.WapLocationInfoEntity

/** The info of the gym the member chose, once. */
class GetSelectedLocation(private val getSelectedGymInfo: GetSelectedGymInfo) {
    suspend operator fun invoke(): WapLocationInfoEntity = getSelectedGymInfo.asSuspending()
}
