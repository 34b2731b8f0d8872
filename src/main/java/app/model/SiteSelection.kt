/*
 * The chosen site: none, one site by its id, or any.
 */
package app.model

sealed class SiteSelection {
    object NoSite : SiteSelection()
    data class SingleSite(val siteId: Long) : SiteSelection()
    object AnySite : SiteSelection()
}
