// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain.apiModels

import com.google.gson.annotations.SerializedName

/** The back end's answer to a visit's cancellation: whether it was cancelled, and whether late (with its penalty). */
data class VisitCancelModel(
    @SerializedName("Cancelled") val cancelled: Boolean? = null,
    @SerializedName("LateCancel") val lateCancel: Boolean? = null,
)
