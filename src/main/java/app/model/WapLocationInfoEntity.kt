/*
 * Location details that bundle contact info, settings, Fitmetrix state and promo groups.
 */
package app.model

data class WapLocationInfoEntity(
    val id: Int,
    val siteId: Long,
    val locationId: Int,
    val contactInfo: WapContactInfo,
    val settings: SubscriberSettings,
    val fitmetrixInfo: FitmetrixInfo,
    val promos: List<WapPromoGroupEntity>
)
