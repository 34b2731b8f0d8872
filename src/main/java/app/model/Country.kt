package app.model

import com.weldaza.fma.feature.authentication.presentation.mapper.CountryNameMapper

/**
 * Representation of a country
 *
 * @property id: ID of the country
 * @property alias: An alias of a country.
 * It is set to null if doesn't have an alias
 */
class Country internal constructor(
    val id: Int,
    val name: String,
    val code: String,
    val alias: String?
) {

    /**
     * Two countries are equal only when id, name, code and alias all match, and two null aliases
     * count as equal.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is Country -> id.equals(other.id) && name.equals(other.name) && code.equals(other.code) && alias == other.alias
            else -> false
        }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        // A null alias adds 0, so hashCode stays consistent with equals.
        result = 31 * result + (alias?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns the mapper's display text rather than the field values.
     */
    override fun toString(): String = CountryNameMapper.toDisplayString(this)

    companion object {

        /**
         * Lower-case words mapped to their fixed spelling
         */
        val exceptionWords = mapOf(
            "of"       to "of",
            "and"      to "and",
            "the"      to "the",
            "part"     to "part",
            "former"   to "former",
            "mcdonald" to "McDonald",
            "u.s."     to "U.S.",
            "d'ivoire" to "d'Ivoire"
        )
    }
}
