package app.mapping

import params.CategoriesParams
import app.request.CatalogRequest

fun CatalogRequest.toLink() = CategoriesParams(
    categoryId = category
)
