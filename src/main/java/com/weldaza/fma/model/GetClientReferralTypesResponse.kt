package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/**
 * The ways a new client can say they heard of a site, as the client API returns them.
 */
data class GetClientReferralTypesResponse(
    @SerializedName("ClientReferralTypes") val clientReferralTypes: List<String> = emptyList(),
)
