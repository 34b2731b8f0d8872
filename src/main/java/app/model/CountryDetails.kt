/*
 * Holds a country's identifiers and name, with toString delegating to the mapper's
 * toDisplayString.
 */
package app.model

import com.weldaza.fma.feature.authentication.presentation.mapper.toDisplayString

data class CountryDetails(val countryId: Int, val name: String, val code: String, val countryCode: String, val numericCode: Int) {
    override fun toString(): String = toDisplayString()
}
