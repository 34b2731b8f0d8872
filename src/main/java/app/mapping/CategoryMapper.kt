package app.mapping

import app.api.model.CategoryDto
import app.model.CountryDetails

object CategoryMapper {
    fun CategoryDto.toCategory(numericCode: Int): CountryDetails {
        return CountryDetails(
            countryId = this.countryId,
            name = this.name ?: "",
            code = this.code ?: "",
            countryCode = this.countryCode ?: "",
            numericCode = numericCode
        )

    }

    fun List<CategoryDto>.toCategories(numericCode: Int): List<CountryDetails> {
        return map { it.toCategory(numericCode) }
    }
}
