package storage

import android.content.SharedPreferences

/** The owner id kept in the app's preferences; -1 when none is kept. */
class OwnerIdStorage(private val preferences: SharedPreferences) {
    fun getOwnerId(): Int = preferences.getInt(OWNER_ID, -1)

    private companion object {
        const val OWNER_ID = "owner_id"
    }
}
