package app.mapping

import apimodel.Country

fun Country.toItem() = model.Country(
    id = id,
    name = name ?: "",
    code = code ?: "",
    alias = alias
)

fun List<Country>.toItems() = map { it.toItem() }
