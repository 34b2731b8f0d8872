/*
 * Builds the profile editor state for one client. The request's query selects client information.
 * An existing client is enriched with the locale's region and with gender and referral entries
 * resolved against fetched lists, then mapped by toProfileUi. Any other selection becomes a state
 * built from the request alone.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper.findByName
import app.mapper.toProfileUi
import app.model.ClientSelection
import app.model.GenderOption
import app.model.ItemRecord
import app.model.SuspendInvocable
import params.ClientRequest
import request.GenderOptionsRequest
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

class GetClientProfile(
    private val getClientInformation: ProfileUseCaseI,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
) : SuspendInvocable<ClientRequest, ProfileEditorState> {
    override suspend fun invoke(request: ClientRequest?): ProfileEditorState {
        // A null request is replaced by a default one, so later calls need no null checks.
        val request = request ?: ClientRequest()
        return when (val info = getClientInformation(request.query())) {
            is ClientSelection.ExistingClient -> {
                val region = getUserRegion(request.locale())
                info.toProfileUi(
                    region,
                    referredBy = getReferredBy(info),
                    gender = getGender(info, request),
                )
            }

            else -> {
                request.toProfileEditorState()
            }
        }
    }

    private suspend fun getGender(
        info: ClientSelection.ExistingClient,
        request: ClientRequest
    ): GenderOption? {
        return info.client.gender
            ?.let {
                run {
                    val genderList = getGenderOptions(GenderOptionsRequest(request.language()))

                    // Matches by name; a gender not in the list still yields an option carrying
                    // the raw name, so the stored value is kept.
                    genderList.firstOrNull { option -> option.name == it }
                        ?: GenderOption(0, 0, it, false, false)
                }
            }
    }

    private suspend fun getReferredBy(info: ClientSelection.ExistingClient): ItemRecord? {
        val value = info.client.referredBy
        if (value != null) {
            val referrers = getReferralTypes()
            // Referral types are fetched only when the client has a value; an unknown name becomes
            // a bare record.
            return referrers.findByName(value) ?: ItemRecord(value)
        }
        return null
    }
}
