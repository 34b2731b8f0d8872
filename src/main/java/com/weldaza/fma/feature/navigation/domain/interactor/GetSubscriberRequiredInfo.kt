package com.weldaza.fma.feature.navigation.domain.interactor

import account.ProfileCreationEligibility
import app.model.ClientSelection
import app.request.ClientRequestParams
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI

/**
 * Whether the signed-in member is a client of their site, as a card can only be added to a client, and, when not,
 * whether the gym lets the member create the client profile in the app.
 */
class GetSubscriberRequiredInfo(
    private val profileUseCase: ProfileUseCaseI,
    private val getGymSettings: GetGymSettings,
) {
    suspend operator fun invoke(query: ClientRequestParams): RequiredInfo =
        RequiredInfo(profileUseCase(query) is ClientSelection.ExistingClient, getGymSettings.asSuspending().enableCreateAccount)

    class RequiredInfo(private val isClient: Boolean, private val canCreateAccount: Boolean) {
        fun isComplete() = isClient

        fun canCreateProfile() =
            if (canCreateAccount) ProfileCreationEligibility.IN_APP else ProfileCreationEligibility.CALL_LOCATION
    }
}
