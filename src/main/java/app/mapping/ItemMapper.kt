/*
 * Maps an API country to the app model, using empty strings for a null name or code, and tags a
 * promo group with the given gym id when building its cache entity.
 */
package app.mapping

import app.api.model.Country
import app.cache.PromoGroupEntity
import app.model.WapPromoGroupEntity

fun Country.toCountry() = app.model.Country(
    id = id,
    name = name ?: "",
    code = code ?: "",
    alias = alias
)

fun List<Country>.toCountries() = map { it.toCountry() }

fun WapPromoGroupEntity.toPromoGroupEntity(gymId: Int) = PromoGroupEntity(
    promoGroupId = groupId,
    promoGroupName = name,
    promoGroupGymId = gymId
)
