package app.mapper

import app.model.PromoGroup2
import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.core.data.remote.model.PromosGroup

fun PromoGroup.toModel(): PromoGroup2 {
    return PromoGroup2(
        groupId = promoGroup.id ?: 0L,
        name = promoGroup.name ?: "",
    )
}

fun PromoGroup2.toPromoGroup(): PromoGroup {
    return PromoGroup(
        promoGroup = PromosGroup(
            groupId,
            name,
            null,
        ),
    )
}
