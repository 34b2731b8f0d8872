/*
 * Converts promo groups between the remote PromoGroup wrapper and WapPromoGroupEntity, in both
 * directions.
 */
package app.mapper

import app.model.WapPromoGroupEntity
import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.core.data.remote.model.PromosGroup

fun PromoGroup.toModel(): WapPromoGroupEntity {
    return WapPromoGroupEntity(
        groupId = promoGroup.id ?: 0L,
        name = promoGroup.name ?: "",
    )
}

fun WapPromoGroupEntity.toPromoGroup(): PromoGroup {
    return PromoGroup(
        promoGroup = PromosGroup(
            groupId,
            name,
            null,
        ),
    )
}
