package mapper

import app.model.SiteSetting
import app.model.SiteSetting.BooleanSetting
import app.model.SiteSetting.IntSetting
import app.model.SiteSetting.StringSetting

/**
 * The when has no else branch, so a new SiteSetting subtype fails to compile until it is mapped
 * here. The cache type is fully qualified because it shares the simple name SiteSetting.
 */
fun SiteSetting.toCacheEntry(): com.weldaza.fma.core.data.cache.SiteSetting = when (this) {
    is IntSetting -> com.weldaza.fma.core.data.cache.SiteSetting.ofInt(siteId, name, value)
    is StringSetting -> com.weldaza.fma.core.data.cache.SiteSetting.ofString(siteId, name, value)
    is BooleanSetting -> com.weldaza.fma.core.data.cache.SiteSetting.ofBoolean(siteId, name, value)
}

/**
 * Maps a list of domain [SiteSetting] objects to a list of cached setting entities.
 */
fun List<SiteSetting>.toCacheEntries(): List<com.weldaza.fma.core.data.cache.SiteSetting> = map { it.toCacheEntry() }
