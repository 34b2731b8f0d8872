/*
 * Suspending contract to record, list and remove the ids of deleted items.
 */
package app.repository

interface DeletedIdStore {
    suspend fun markDeleted(ids: List<Long>)
    suspend fun getDeletedIds(): List<Long>
    suspend fun deleteItem(id: Long): Unit
}
