/*
 * Maps API province DTOs to CountryDetails, one at a time or as a list, stamping each with the
 * numericCode the caller passes.
 */
package app.mapping

import app.api.model.ProvinceDto
import app.model.CountryDetails

object ProvinceMapper {
    fun ProvinceDto.toProvince(numericCode: Int): CountryDetails {
        // Null name, code or countryCode become empty strings, and countryId passes through
        // unchanged.
        return CountryDetails(
            countryId = this.countryId,
            name = this.name ?: "",
            code = this.code ?: "",
            countryCode = this.countryCode ?: "",
            numericCode = numericCode
        )

    }

    fun List<ProvinceDto>.toProvinces(numericCode: Int): List<CountryDetails> {
        return map { it.toProvince(numericCode) }
    }
}
