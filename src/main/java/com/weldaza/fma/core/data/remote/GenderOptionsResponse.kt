package com.weldaza.fma.core.data.remote

import com.google.gson.annotations.SerializedName

/**
 * A site's gender options, as the location service returns them.
 */
data class GenderOptionsResponse(@SerializedName("GenderOptions") val genderOptions: List<GenderOption> = emptyList())
