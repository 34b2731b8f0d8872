package mapper

import app.cache.GenderOptionEntity
import app.model.GenderOption

/** Maps a [GenderOption] domain model to a [GenderOptionEntity] for the cache. */
fun GenderOption.toProduct(): GenderOptionEntity = GenderOptionEntity(
    id = id,
    siteId = siteId,
    name = name,
    isActive = isActive,
    isSystem = isSystem
)
