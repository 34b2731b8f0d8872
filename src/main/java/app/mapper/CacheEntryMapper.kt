/*
 * Converts data-layer site settings into app-model SiteSetting values, singly or across a whole
 * list, keeping each site id, name and typed value.
 */
package app.mapper

import app.model.SiteSetting
import com.weldaza.fma.core.data.cache.SiteSetting as Data_SiteSetting

fun Data_SiteSetting.toCacheEntry(): SiteSetting {
    // The when has no else branch, so it must cover every variant, and each variant keeps its own
    // value type through the matching factory.
    return when (this) {
        is Data_SiteSetting.IntSiteSetting -> SiteSetting.ofInt(
            siteId, name, value
        )

        is Data_SiteSetting.BooleanSiteSetting -> SiteSetting.ofBoolean(
            siteId, name, value
        )

        is Data_SiteSetting.StringSiteSetting -> SiteSetting.ofString(
            siteId, name, value
        )
    }
}

fun List<Data_SiteSetting>.toCacheEntries(): List<SiteSetting> {
    return map(Data_SiteSetting::toCacheEntry)
}
