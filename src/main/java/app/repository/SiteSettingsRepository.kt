package app.repository

import app.model.SiteSetting
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining a repository for accessing site settings.
 */
interface SiteSettingsRepository {
    /**
     * Retrieves a list of site settings based on the provided identifier.
     *
     * @param siteId Identifier for the site settings.
     * @param from State of loading.
     * @return List of site settings.
     */
    suspend fun getSiteSettings(siteId: String, from: LoadState): List<SiteSetting>

    /**
     * Retrieves a flow of site settings based on the provided identifier and loading state.
     *
     * @param siteId Identifier for the site settings.
     * @param from State of loading.
     * @return Flow of site settings.
     */
    fun getSiteSettingsFlow(siteId: String, from: LoadState? = null): Flow<List<SiteSetting>>
}
