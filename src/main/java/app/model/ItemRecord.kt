package app.model

/**
 * A named entry of a site's option list (e.g. a referral type)
 */
data class ItemRecord(val name: String)
