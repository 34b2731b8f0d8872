package app.mapping

import app.api.model.Country

fun Country.toItem() = app.model.Country(
    id = id,
    name = name ?: "",
    code = code ?: "",
    alias = alias
)

fun List<Country>.toItems() = map { it.toItem() }
