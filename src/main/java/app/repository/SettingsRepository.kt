package app.repository

import app.model.CheckUserEntity
import app.model.WapGlobalSettingsEntity
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity
import app.request.LocationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining the settings repository contract.
 */
interface SettingsRepository {
    /**
     * Retrieves the location list flow for the specified [request] and [from] state.
     *
     * @param request LocationRequest to fetch the location list.
     * @param from source of the request
     * @return Flow of the location list.
     */
    fun getLocationList(request: LocationRequest, from: LoadState? = null): Flow<List<WapLocationEntity>>

    /**
     * Retrieves Settings object for the specified [id] and [from] state.
     *
     * @param id Identifier for Settings object.
     * @param from source of the request
     * @return Flow of Settings object.
     */
    fun getGlobalSettings(id: Int, from: LoadState? = null): Flow<WapGlobalSettingsEntity>

    /**
     * Retrieves Settings object for the specified [id] and [from] state.
     *
     * @param id Identifier for Settings object.
     * @param from source of the request
     * @return Settings object.
     */
    suspend fun getGlobalSettingsSuspend(id: Int, from: LoadState? = null): WapGlobalSettingsEntity?

    /**
     * Retrieves location info for the specified [id] and [from] state.
     *
     * @param id Identifier for the location.
     * @param from source of the request
     * @return Location info object.
     */
    suspend fun getLocationSuspend(id: Int, from: LoadState): WapLocationInfoEntity?

    suspend fun getLocationStatus(id: Int): CheckUserEntity?

    /**
     * Retrieves the location list for the specified [request] and [from] state.
     *
     * @param request LocationRequest to fetch the location list.
     * @param from source of the request
     * @return The location list.
     */
    suspend fun getLocationListSuspend(request: LocationRequest, from: LoadState? = null): List<WapLocationEntity>

    /**
     * Retrieves location info for the specified [id] and [from] state.
     *
     * @param id Identifier for the location.
     * @param from source of the request
     * @return Flow of location info object.
     */
    fun getLocation(id: Int, from: LoadState? = null): Flow<WapLocationInfoEntity>

}
