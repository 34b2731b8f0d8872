package model

import com.google.gson.annotations.SerializedName

/**
 * A page of [T] items as the member API returns it.
 */
class ApiResponse<T>(
    @SerializedName("TotalResultCount") val totalResultCount: Int = 0,
    @SerializedName("Results") val results: List<T> = emptyList(),
)
