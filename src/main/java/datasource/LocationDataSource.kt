package datasource

import android.content.SharedPreferences

/** The gym the member chose, kept in the app's preferences; null until one is chosen. */
class LocationDataSource(private val preferences: SharedPreferences) {

    val selectedGymId: Int?
        get() = preferences.getInt(GYM_ID, NONE).takeIf { it != NONE }

    fun saveSelectedGymId(gymId: Int) {
        preferences.edit().putInt(GYM_ID, gymId).apply()
    }

    private companion object {
        const val GYM_ID = "selected_gym_id"
        const val NONE = -1
    }
}
