package request

/** The member's passes, [active] or not, loaded anew from the back end when [shouldRefresh]. */
class PassesParams(private val refresh: Boolean, val active: Boolean = false) {
    fun shouldRefresh() = refresh
}
