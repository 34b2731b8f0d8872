package app.mapping

import app.api.model.CategoryDto
import app.model.CountryDetails

object CategoryMapper {
    fun CategoryDto.toCategory(numericCode: Int): CountryDetails {
        return CountryDetails(
           categoryId = this.countryId,
            categoryName = this.name ?: "",
            alphaTwoCode = this.code ?: "",
            alphaThreeCode = this.countryCode ?: "",
            numericCode = numericCode
        )

    }

    fun List<CategoryDto>.toCategories(numericCode: Int): List<CountryDetails> {
        return map { it.toCategory(numericCode) }
    }
}
