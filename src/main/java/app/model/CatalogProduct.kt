package app.model

import com.galrelor.domain.ProgramType

/**
 * A product category of a site's catalog: a service category, or the autopay (contracts) entry
 */
sealed class CatalogProduct {
    data class Service(
        val id: Long,
        val siteId: Long,
        val name: String,
        val programType: ProgramType
    ) : CatalogProduct()

    object Autopay : CatalogProduct()
}
