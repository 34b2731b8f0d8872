// Part of the stand-in back end (stubs/backend): its in-memory store.
package backend

import com.google.gson.JsonObject
import com.weldaza.fma.core.di.GsonProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * The stand-in back end's data: named tables of JSON rows, seeded by the caller and changed by the endpoints.
 */
class BackendStore {

    private val tables = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private fun table(name: String) = tables.getOrPut(name) { mutableListOf() }

    /** Adds [rows] (any objects or maps, written as the app's JSON) to [table]. */
    fun seed(table: String, vararg rows: Any) = rows.forEach { insert(table, GsonProvider.gson().toJsonTree(it).asJsonObject) }

    fun rows(table: String): List<JsonObject> = synchronized(this) { table(table).toList() }

    fun find(table: String, predicate: (JsonObject) -> Boolean): JsonObject? = rows(table).firstOrNull(predicate)

    fun insert(table: String, row: JsonObject): JsonObject = synchronized(this) { row.also { table(table) += it } }

    /** Writes the fields of [changes] into the first row that matches; null when none does. */
    fun update(table: String, predicate: (JsonObject) -> Boolean, changes: JsonObject): JsonObject? = synchronized(this) {
        table(table).firstOrNull(predicate)?.also { row -> changes.entrySet().forEach { (key, value) -> row.add(key, value) } }
    }

    fun delete(table: String, predicate: (JsonObject) -> Boolean): Int = synchronized(this) {
        val rows = table(table)
        val before = rows.size
        rows.removeAll(predicate)
        before - rows.size
    }
}

fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
