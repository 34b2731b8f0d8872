package location

/** The gym the app is set to: its id, its site (studio) id and its name. */
data class LocationInfo(
    val gymId: Int,
    val siteId: Long,
    val name: String,
)
