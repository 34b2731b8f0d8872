package app.repository

import app.model.UserSiteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining a notification repository for fetching notifications.
 */
interface NotificationRepository {

    /**
     * Fetches notifications flow.
     *
     * @param from The state of data loading.
     * @return A flow emitting a list of notifications.
     */
    fun getNotifications(from: LoadState): Flow<List<UserSiteEntity>>
}
