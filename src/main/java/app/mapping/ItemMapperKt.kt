package app.mapping

import app.api.model.Country
import app.cache.PromoGroupEntity
import app.model.PromoGroup2

fun Country.toItem() = app.model.Country(
    id = id,
    name = name ?: "",
    code = code ?: "",
    alias = alias
)

fun List<Country>.toItems() = map { it.toItem() }

fun PromoGroup2.toItem(gymId: Int) = PromoGroupEntity(
    promoGroupId = groupId,
    promoGroupName = name,
    promoGroupGymId = gymId
)
