// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

import com.google.gson.annotations.SerializedName

/**
 * How the signed-in user stands with paying for a class: [status] is e.g. "Paid", "Unpaid" or "Free".
 */
data class ClassPaymentStatus(
    @SerializedName("ClassId") val classId: Long,
    @SerializedName("Status") val status: String,
)
