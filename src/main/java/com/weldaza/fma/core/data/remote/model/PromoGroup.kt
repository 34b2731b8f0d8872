/*
 * Gson model that wraps one PromosGroup read from the "promos_group" JSON key.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromoGroup(@SerializedName("promos_group") val promoGroup: PromosGroup) : Serializable
