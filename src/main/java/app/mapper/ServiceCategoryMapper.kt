/*
 * Builds a Service product from a remote service category, using the site id supplied by the
 * caller.
 */
package app.mapper

import app.model.CatalogProduct
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.galrelor.domain.ProgramType

fun ServiceCategory.toCatalogProduct(siteId: Long): CatalogProduct.Service {
    return CatalogProduct.Service(
        id = id?.toLong() ?: 0L,
        siteId = siteId,
        name = name ?: "",
        programType = ProgramType.fromString(type ?: "other")
    )
}
