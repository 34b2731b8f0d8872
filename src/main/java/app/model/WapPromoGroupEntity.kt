/*
 * Holds a group id and a name, with equality and hashing over both.
 */
package app.model

class WapPromoGroupEntity(val groupId: Long, val name: String) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WapPromoGroupEntity) return false

        if (groupId != o.groupId) return false
        if (name != o.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: groupId 1 and name "A" hash to 31 * 1 + 65 = 96.
        var result = groupId.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints groupId under the label id.
        return "WapPromoGroupEntity(id=$groupId, name=$name)"
    }

}
