package com.weldaza.fma.feature.authentication.presentation.mapper

import app.model.Country
import app.model.CountryDetails
import java.util.Locale

/**
 * Display names of countries and provinces: each word capitalised, except the words of [Country.exceptionWords].
 */
object CountryNameMapper {

    fun toDisplayString(country: Country): String = toDisplayName(country.name)

    internal fun toDisplayName(name: String): String =
        name.lowercase(Locale.ROOT).split(" ").joinToString(" ") { word ->
            Country.exceptionWords[word] ?: word.replaceFirstChar { it.titlecase(Locale.ROOT) }
        }
}

fun CountryDetails.toDisplayString(): String = CountryNameMapper.toDisplayName(name)
