package app.mapping

import params.CategoriesParams
import request.CatalogRequest

fun CatalogRequest.toLink() = CategoriesParams(
    categoryId = category
)
