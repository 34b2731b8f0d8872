package mapper

import app.cache.CachedServiceCategory
import app.model.CatalogProduct

/** Converts a [CatalogProduct.Service] to a [app.cache.CachedServiceCategory] for caching. */
internal fun CatalogProduct.Service.toCachedServiceCategory(): CachedServiceCategory =
    CachedServiceCategory(categoryId = id, siteId = siteId, type = programType.name, name = name)
