package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/** The credit card a client keeps on file at a site. */
data class ClientCreditCard(
    @SerializedName("LastFour") val lastFour: String? = null,
    @SerializedName("CardHolder") val cardHolder: String? = null,
    @SerializedName("ExpMonth") val expMonth: String? = null,
    @SerializedName("ExpYear") val expYear: String? = null,
)
