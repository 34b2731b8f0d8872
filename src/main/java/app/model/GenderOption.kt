/*
 * Value class for a gender option on a site. Equality covers all five fields, and the hash code is
 * built from the same fields, so equal options hash alike.
 */
package app.model

/**
 * Gender option defined for a site
 */
class GenderOption(
    val id: Int,
    val siteId: Int,
    val name: String,
    val isActive: Boolean,
    val isSystem: Boolean
) {

    override fun equals(other: Any?): Boolean = when (other) {
        is GenderOption -> {
            id == other.id &&
                    siteId == other.siteId &&
                    name == other.name &&
                    isActive == other.isActive &&
                    isSystem == other.isSystem
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + siteId
        result = 31 * result + name.hashCode()
        // Booleans add 1 or 0. For example, id 1 and siteId 2 give 31 * 1 + 2 = 33 before the name
        // hash is folded in.
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (isSystem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenderOptionEntity(id=$id, siteId=$siteId, name=$name, isActive=$isActive, isSystem=$isSystem)"
    }
}
