package mapper

import app.cache.CachedServiceCategory
import app.model.CatalogProduct

/** Converts a [CatalogProduct.SportType] to a [app.cache.CachedServiceCategory] for caching. */
internal fun CatalogProduct.SportType.toSportType(): CachedServiceCategory =
    CachedServiceCategory(categoryId = id, siteId = siteId, categoryType = type.name, categoryName = name)
