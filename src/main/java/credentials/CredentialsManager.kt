package credentials

import app.api.model.GymInfo
import com.weldaza.fma.model.Client

/**
 * Keeps the credentials of the app's session: the info of the gym last loaded from the back end and the signed-in
 * member's client at that gym.
 */
class CredentialsManager {

    var gymInfo: GymInfo? = null
        private set

    private var client: Client? = null

    fun saveGymInfo(gymInfo: GymInfo) {
        this.gymInfo = gymInfo
    }

    fun saveClient(client: Client) {
        this.client = client
    }

    fun getClient(): Client? = client

    /** Drops the member's credentials, leaving [gymInfo] as the gym info. */
    fun clearCredentials(gymInfo: GymInfo?) {
        this.gymInfo = gymInfo
        client = null
    }
}
