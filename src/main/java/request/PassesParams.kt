package request

/** The member's passes, loaded anew from the back end when [shouldRefresh]. */
class PassesParams(private val refresh: Boolean) {
    fun shouldRefresh() = refresh
}
