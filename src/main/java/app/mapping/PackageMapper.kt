/*
 * Builds catalog feed parameters from a catalog query, always with type "Package" and scheduling
 * allowed.
 */
package app.mapping

import params.CatalogFeedParams
import app.request.CatalogQuery

fun CatalogQuery.toPackageItem() = CatalogFeedParams(
    id = id,
    name = name,
    type = "Package",
    allowSchedule = true,
    price = price,
    siteId = siteId
)
