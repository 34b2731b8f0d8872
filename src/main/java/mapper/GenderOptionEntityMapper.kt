package mapper

import app.cache.GenderOptionEntity
import app.model.GenderOption

/** Maps a [GenderOption] domain model to a [GenderOptionEntity] for the cache. */
fun GenderOption.toGenderOptionEntity(): GenderOptionEntity = GenderOptionEntity(
    genderOptionId = id,
    siteId = siteId,
    genderOptionName = name,
    active = isActive,
    system = isSystem
)
