/*
 * Suspending contract that answers one yes-or-no enabled check for callers.
 */
package app.repository

interface SyncStatus {
    suspend fun isEnabled(): Boolean
}
