/*
 * Holds the integer id of the item a request asks for.
 */
package params

data class ItemParams(
    val id: Int
)
