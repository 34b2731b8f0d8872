/*
 * Serves gym location lists, single location info, global settings, countries and provinces from a
 * local cache, the remote services, or one backed by the other. Each public method branches on a
 * LoadState: Empty reads only the cache, Pending fetches from the network and stores the result,
 * Flagged fetches with its isEnabled value as the skip-cache flag, and null tries the cache first
 * and falls back to the network. Flow variants observe the DAOs and re-emit on every cache
 * emission, while suspend variants do a single read. Location and settings network calls run
 * through withCoalescingProxy from the delegated coalescenceOwner; the country and province
 * fetches call the service directly.
 */
package com.weldaza.fma.core.data

import mapper.toQuery
import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.GlobalSettingsDao
import com.weldaza.fma.core.data.cache.WapLocationDao
import com.weldaza.fma.core.data.cache.WapLocationInfoDao
import com.weldaza.fma.core.data.cache.asCachedResultFlow
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.toCachedResult
import com.weldaza.fma.core.data.cache.toCachedResultList
import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.core.domain.interactor.AppVersionProvider
import com.weldaza.fma.core.domain.interactor.VersionCodeProvider
import com.weldaza.fma.core.functional.CoalescenceOwner
import credentials.CredentialsManager
import app.model.CheckUserEntity
import app.model.WapGlobalSettingsEntity
import app.model.WapLocationEntity
import app.model.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import app.mapper.toWapLocation
import app.mapper.toWapLocationInfo
import app.mapper.toSettings
import mapper.toWapLocationInfoEntity
import app.request.LocationRequest
import app.mapping.toVersionInfo
import app.mapping.GymMapper.toWapLocationEntity
import app.repository.LoadState
import app.repository.SettingsRepository
import app.repository.LocationRepository
import app.model.Country
import app.model.CountryDetails
import app.request.CountryRequest
import app.request.ProvinceRequest
import app.mapping.ProvinceMapper.toProvinces
import app.mapping.toCountries
import com.weldaza.fma.core.data.cache.CountryDao
import com.weldaza.fma.core.data.cache.ProvinceDao
import com.weldaza.fma.core.data.remote.service.WorldRegionService
import mapper.toCountryDetailsList
import mapper.toItems

/**
 * Concrete implementation of SettingsRepository, responsible for
 * using remoteWapService and the cached services to retrieve data from various
 * sources. As the LocationRepository it serves the countries and provinces the same way
 * (cache first, then the world-region service).
 */
class LocationRepositoryImpl(
    private val remoteWapService: GymService,
    private val cachedWapLocationService: WapLocationDao,
    private val cachedWapLocationInfoService: WapLocationInfoDao,
    private val cachedWapGlobalSettingsService: GlobalSettingsDao,
    private val credentialsManager: CredentialsManager,
    private val getAppInternalVersion: AppVersionProvider,
    private val getAppVersionNumber: VersionCodeProvider,
    coalescenceOwner: CoalescenceOwner,
    private val worldRegionService: WorldRegionService,
    private val countryDao: CountryDao,
    private val provinceDao: ProvinceDao,
) : SettingsRepository, LocationRepository, CoalescenceOwner by coalescenceOwner {

    /**
     * Wraps the DAO's observable row in a CacheResult so callers can branch on Available versus
     * any other state.
     */
    private fun observeLocationCache(locationId: Int) = cachedWapLocationInfoService
        .observeWapLocationInfo(locationId)
        .asCachedResultFlow()

    /**
     * One-shot form of the observer above, used by the suspend lookups so they read the cache once
     * instead of subscribing.
     */
    private suspend fun getLocationCacheSuspend(locationId: Int) =
        cachedWapLocationInfoService.loadWapLocationInfo(locationId).toCachedResult()

    /**
     * Cold flow: nothing is fetched until it is collected, and each collection runs one network
     * request and emits exactly once.
     */
    private fun getLocationListNetwork(
        params: LocationRequest,
        skipCache: Boolean = false
    ): Flow<List<WapLocationEntity>> = flow {
        emit(getLocationListNetworkSuspend(params, skipCache))
    }

    /**
     * The cast is needed because List::class.java carries no element type; the proxy gets the
     * request params as key, the expected class and this method's name.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun getLocationListNetworkSuspend(
        params: LocationRequest,
        skipCache: Boolean = false
    ) = withCoalescingProxy(
        params,
        List::class.java as Class<List<WapLocationEntity>>,
        "getLocationListNetworkSuspend",
        null
    ) {
        // Entries whose gym is null are dropped, so 5 results with 2 null gyms give 3 entities.
        val resultEntity = remoteWapService.getAllGyms(params.id)
            .mapNotNull { getAllGymResult ->
                getAllGymResult.gym?.toWapLocationEntity()
            }
        // Don't cache response if request specifies a skip
        if (skipCache) {
            return@withCoalescingProxy resultEntity
        }
        // Saving happens before returning, so the cache holds the same list the caller receives.
        cachedWapLocationService.saveWapLocations(resultEntity)
        return@withCoalescingProxy resultEntity
    }

    /**
     * Gym info goes to credentialsManager even when skipCache is true; the flag only stops the
     * local DAO write.
     */
    private suspend fun getLocationNetwork(gymId: Int, skipCache: Boolean = false) =
        withCoalescingProxy(gymId, WapLocationInfoEntity::class.java, "getLocationNetwork", null) { id ->
            val gymInfoResult = remoteWapService.getGym(id)
            credentialsManager.saveGymInfo(gymInfoResult)
            val resultEntity = gymInfoResult.toWapLocationInfoEntity(id)
            if (!skipCache) {
                cachedWapLocationInfoService.storeWapInfo(resultEntity)
            }
            return@withCoalescingProxy resultEntity
        }

    /**
     * The ordering fields come from the request's query mapping, and params.id is passed as the
     * count argument.
     */
    private fun observeLocationsListCache(params: LocationRequest) = cachedWapLocationService
        .observeWapLocations(
            orderBy = params.toQuery().fields,
            count = params.id
        )
        .asCachedResultFlowList()

    /**
     * Uses the same query as the observer so suspend and flow reads see identical rows.
     */
    private suspend fun getLocationsListCacheSuspend(params: LocationRequest) =
        cachedWapLocationService.loadWapLocations(params.toQuery().fields, params.id)
            .toCachedResultList()

    private fun observeGlobalSettingsCache(ownerId: Int) = cachedWapGlobalSettingsService
        .observeGlobalSettings(ownerId)
        .asCachedResultFlow()

    /**
     * Only the settings part of the mapped check-user response is returned and cached; the call
     * reports the current internal version and build number.
     */
    private suspend fun getGlobalSettingsNetwork(ownerId: Int, skipCaching: Boolean = false): WapGlobalSettingsEntity {
        return withCoalescingProxy(
            ownerId,
            WapGlobalSettingsEntity::class.java,
            "getGlobalSettingsNetwork",
            null
        ) {
            val resultEntity = remoteWapService.checkUser(
                ownerId = ownerId,
                appVersion = getAppInternalVersion(),
                build = getAppVersionNumber()
            ).toVersionInfo(ownerId).settings
            if (!skipCaching) {
                cachedWapGlobalSettingsService.saveGlobalSettings(resultEntity)
            }
            return@withCoalescingProxy resultEntity
        }
    }

    /**
     * With Empty, any non-Available cache emission becomes an empty list, so collectors get a
     * value for every cache change. With null, flatMapLatest swaps in a network flow when the
     * cache has nothing and cancels it if a newer cache emission arrives first.
     */
    override fun getLocationList(params: LocationRequest, source: LoadState?): Flow<List<WapLocationEntity>> {
        return when (source) {
            is LoadState.Empty -> observeLocationsListCache(params).map { cacheResponse ->
                if (cacheResponse is CacheResult.Available) {
                    cacheResponse.value.map { it.toWapLocation() }
                } else {
                    emptyList()
                }
            }
            is LoadState.Pending -> getLocationListNetwork(params)
            is LoadState.Flagged -> getLocationListNetwork(params, source.isEnabled)
            null -> observeLocationsListCache(params).flatMapLatest { cacheResponse ->
                when (cacheResponse) {
                    is CacheResult.Available -> flowOf(cacheResponse.value.map { it.toWapLocation() })
                    else -> getLocationListNetwork(params)
                }
            }
        }
    }

    /**
     * Unlike the list flow, Empty drops non-Available emissions through mapNotNull, so nothing is
     * emitted until settings are cached.
     */
    override fun getGlobalSettings(ownerId: Int, source: LoadState?): Flow<WapGlobalSettingsEntity> {
        return when (source) {
            is LoadState.Empty -> observeGlobalSettingsCache(ownerId).mapNotNull {
                if (it is CacheResult.Available) it.value.toSettings() else null
            }
            is LoadState.Pending -> flow {
                emit(getGlobalSettingsNetwork(ownerId))
            }
            is LoadState.Flagged -> flow {
                emit(getGlobalSettingsNetwork(ownerId, source.isEnabled))
            }
            // mapLatest runs the network call inside the mapping, so a new cache emission cancels
            // a settings fetch still in progress.
            null -> observeGlobalSettingsCache(ownerId).mapLatest {
                when (it) {
                    is CacheResult.Available -> it.value.toSettings()
                    else -> getGlobalSettingsNetwork(ownerId)
                }
            }
        }
    }

    /**
     * Suspend counterpart of getGlobalSettings; with Empty a missing row throws an
     * IllegalStateException instead of waiting for data.
     */
    override suspend fun getGlobalSettingsSuspend(
        ownerId: Int,
        source: LoadState?
    ): WapGlobalSettingsEntity {
        return when (source) {
            is LoadState.Empty -> {
                cachedWapGlobalSettingsService.loadGlobalSettings(ownerId)?.toSettings()
                    ?: error("Global Settings not found in cache")
            }
            is LoadState.Pending -> {
                getGlobalSettingsNetwork(ownerId)
            }
            is LoadState.Flagged -> {
                getGlobalSettingsNetwork(ownerId, source.isEnabled)
            }
            null -> {
                // Turns the nullable DAO result into a CacheResult so that only an Available row
                // skips the network.
                when (val cachedState = cachedWapGlobalSettingsService.loadGlobalSettings(ownerId).toCachedResult()) {
                    is CacheResult.Available -> cachedState.value.toSettings()
                    else -> getGlobalSettingsNetwork(ownerId)
                }
            }
        }
    }

    /**
     * With Empty a cache miss throws instead of falling back, so callers must handle the exception
     * when no info is stored.
     */
    override suspend fun getLocationSuspend(gymId: Int, source: LoadState): WapLocationInfoEntity {
        return when (source) {
            is LoadState.Empty -> {
                getLocationCacheSuspend(gymId).run {
                    if (this is CacheResult.Available) {
                        this.value.toWapLocationInfo()
                    } else {
                        error("Location info not available in cache")
                    }
                }
            }
            is LoadState.Pending -> {
                getLocationNetwork(gymId)
            }
            is LoadState.Flagged -> {
                getLocationNetwork(gymId, source.isEnabled)
            }
            null -> {
                // A cache miss becomes null here, which lets the elvis operator below pick the
                // network path.
                val cacheResponse = getLocationCacheSuspend(gymId).run {
                    if (this is CacheResult.Available) {
                        this.value.toWapLocationInfo()
                    } else {
                        null
                    }
                }
                cacheResponse ?: getLocationNetwork(gymId)
            }
        }
    }

    /**
     * Always goes to the network and always writes the settings to the cache, with no coalescing;
     * it returns the full check-user entity rather than just its settings.
     */
    override suspend fun getLocationStatus(gymId: Int): CheckUserEntity {
        val checkUserResult = remoteWapService.checkUser(
            ownerId = gymId,
            appVersion = getAppInternalVersion(),
            build = getAppVersionNumber()
        )
        val locationSettings = checkUserResult.toVersionInfo(gymId)
        cachedWapGlobalSettingsService.saveGlobalSettings(locationSettings.settings)
        return locationSettings
    }

    /**
     * Unlike the flow version, this branches on Stale explicitly.
     */
    override suspend fun getLocationListSuspend(
        params: LocationRequest,
        source: LoadState?
    ): List<WapLocationEntity> {
        return when (source) {
            is LoadState.Empty -> {
                when (val cacheResponse = getLocationsListCacheSuspend(params)) {
                    is CacheResult.Available -> cacheResponse.value.map { it.toWapLocation() }
                    CacheResult.Empty -> emptyList()
                    // A stale read clears every cached location, not only rows matching params,
                    // and still returns an empty list because Empty forbids the network.
                    CacheResult.Stale -> {
                        cachedWapLocationService.deleteAllWapLocations()
                        emptyList()
                    }
                }
            }
            is LoadState.Pending -> {
                getLocationListNetworkSuspend(params)
            }
            is LoadState.Flagged -> {
                getLocationListNetworkSuspend(params, source.isEnabled)
            }
            null -> {
                when (val cacheResponse = getLocationsListCacheSuspend(params)) {
                    is CacheResult.Available -> cacheResponse.value.map { it.toWapLocation() }
                    CacheResult.Empty -> getLocationListNetworkSuspend(params)
                    // After clearing stale rows the network fetch refills the cache, since no skip
                    // flag is passed here.
                    CacheResult.Stale -> {
                        cachedWapLocationService.deleteAllWapLocations()
                        getLocationListNetworkSuspend(params)
                    }
                }
            }
        }
    }

    /**
     * Single-location flow; with null, map (not mapLatest) makes each network fallback finish
     * before the next cache emission is handled.
     */
    override fun getLocation(gymId: Int, source: LoadState?): Flow<WapLocationInfoEntity> {
        return when (source) {
            is LoadState.Empty -> observeLocationCache(gymId).mapNotNull {
                if (it is CacheResult.Available) it.value.toWapLocationInfo() else null
            }
            is LoadState.Pending -> flow {
                emit(getLocationNetwork(gymId))
            }
            is LoadState.Flagged -> flow {
                emit(getLocationNetwork(gymId, source.isEnabled))
            }
            null -> observeLocationCache(gymId).map {
                if (it is CacheResult.Available) it.value.toWapLocationInfo() else getLocationNetwork(gymId)
            }
        }
    }

    /**
     * Fetches and maps the country list, saving it unless skipCache is set.
     */
    private suspend fun getCountriesNetwork(skipCache: Boolean = false): List<Country> {
        val countries = worldRegionService.getCountries().toCountries()
        if (!skipCache) {
            countryDao.saveCountries(countries)
        }
        return countries
    }

    /**
     * The country id serves both as the request argument and as the value passed to the mapper for
     * the resulting provinces.
     */
    private suspend fun getProvincesNetwork(request: ProvinceRequest, skipCache: Boolean = false): List<CountryDetails> {
        val provinces = worldRegionService.getProvinces(request.country.id).toProvinces(request.country.id)
        if (!skipCache) {
            provinceDao.storeProvinces(provinces)
        }
        return provinces
    }

    /**
     * Emits once from the suspend version; it does not observe the cache, so later cache changes
     * are not re-emitted.
     */
    override fun getCountries(request: CountryRequest, from: LoadState): Flow<List<Country>> = flow {
        emit(getCountriesSuspend(request, from))
    }

    /**
     * The Empty branch converts DAO rows directly without a CacheResult check, so an empty cache
     * yields whatever toItems produces for no rows.
     */
    override suspend fun getCountriesSuspend(request: CountryRequest, from: LoadState?): List<Country> {
        val orderBy = request.toQuery().fields
        return when (from) {
            is LoadState.Empty -> countryDao.loadCountries(orderBy).toItems()
            is LoadState.Pending -> getCountriesNetwork()
            is LoadState.Flagged -> getCountriesNetwork(from.isEnabled)
            // Only an Available cache result is served; Empty and Stale both fall through to a
            // fresh network fetch, which also re-saves the countries.
            null -> when (val cacheResponse = countryDao.loadCountries(orderBy).toCachedResultList()) {
                is CacheResult.Available -> cacheResponse.value.toItems()
                else -> getCountriesNetwork()
            }
        }
    }

    /**
     * Single-emission wrapper around getProvincesSuspend, mirroring getCountries.
     */
    override fun getProvinces(request: ProvinceRequest, from: LoadState): Flow<List<CountryDetails>> = flow {
        emit(getProvincesSuspend(request, from))
    }

    /**
     * The query supplies both the country filter and the ordering fields, so the Empty and null
     * branches read the same rows.
     */
    override suspend fun getProvincesSuspend(request: ProvinceRequest, from: LoadState?): List<CountryDetails> {
        val query = request.toQuery()
        return when (from) {
            is LoadState.Empty -> provinceDao.getProvinces(query.country, query.fields).toCountryDetailsList()
            is LoadState.Pending -> getProvincesNetwork(request)
            is LoadState.Flagged -> getProvincesNetwork(request, from.isEnabled)
            // Any cache state other than Available triggers a network fetch that stores the
            // provinces for next time.
            null -> when (val cacheResponse = provinceDao.getProvinces(query.country, query.fields).toCachedResultList()) {
                is CacheResult.Available -> cacheResponse.value.toCountryDetailsList()
                else -> getProvincesNetwork(request)
            }
        }
    }
}
