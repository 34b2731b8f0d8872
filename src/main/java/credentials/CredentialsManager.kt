package credentials

import app.api.model.GymInfo

/**
 * Keeps the credentials of the app's session: the info of the gym last loaded from the back end.
 */
class CredentialsManager {

    var gymInfo: GymInfo? = null
        private set

    fun saveGymInfo(gymInfo: GymInfo) {
        this.gymInfo = gymInfo
    }
}
