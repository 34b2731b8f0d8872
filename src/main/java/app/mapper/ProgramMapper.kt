/*
 * Converts a cached service category into a CatalogProduct.Service. A null name becomes empty, and
 * the stored type string is parsed by ProgramType.fromString.
 */
package app.mapper

import app.cache.CachedServiceCategory
import app.model.CatalogProduct
import com.galrelor.domain.ProgramType

fun CachedServiceCategory.toProgram(): CatalogProduct {
    return CatalogProduct.Service(
        id = categoryId,
        siteId = siteId,
        name = name.orEmpty(),
        programType = ProgramType.fromString(type),
    )
}
