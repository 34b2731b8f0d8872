package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ClientSelection
import app.request.ClientRequestParams

/** The signed-in user's client at their site, or [ClientSelection.NewClient] when the user is not one yet. */
interface ProfileUseCaseI {
    suspend operator fun invoke(query: ClientRequestParams): ClientSelection
}
