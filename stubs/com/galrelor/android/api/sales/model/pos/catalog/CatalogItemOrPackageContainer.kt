// Stand-in for the maker's Connect SDK (not served by any registry): a sales catalog model type.
package com.galrelor.android.api.sales.model.pos.catalog

import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage

/**
 * An entry of the catalog as the shop lists it: a catalog item or a package.
 */
data class CatalogItemOrPackageContainer(
    val item: CatalogItem?,
    val `package`: CatalogPackage?,
)
