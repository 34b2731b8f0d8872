/*
 * Carries the id of one category as a request parameter.
 */
package params

data class CategoriesParams(
    val categoryId: Long
)
