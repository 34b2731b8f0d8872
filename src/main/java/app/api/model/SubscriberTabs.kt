package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The subscriber's schedule tabs as the API returns them.
 */
class SubscriberTabs(
    @SerializedName("Tabs")
    val tabs: List<SubscriberTab> = emptyList()
)
