/*
 * Returns the first ItemRecord whose name equals the given name, or null when the name is null or
 * has no match.
 */
package app.mapper

import app.model.ItemRecord

fun List<ItemRecord>.findByName(name: String?): ItemRecord? {
    return name?.let {
        find { it.name == name }
    }
}
