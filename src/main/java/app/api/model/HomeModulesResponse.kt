package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for the home modules.
 *
 * @property homeModules List of home module configurations to display
 */
data class HomeModulesResponse(
    @SerializedName("homeModules")
    val homeModules: List<HomeModule>?,
)
