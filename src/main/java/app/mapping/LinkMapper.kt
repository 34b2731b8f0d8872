/*
 * Builds category parameters whose categoryId is the request's category.
 */
package app.mapping

import params.CategoriesParams
import app.request.ServiceCategoriesRequest

fun ServiceCategoriesRequest.toLink() = CategoriesParams(
    categoryId = category
)
