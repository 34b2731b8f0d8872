/*
 * Fetches a site's gender options for a date range, turns each into a GenderOption carrying the
 * request's site id, saves the list through the gender-option DAO and returns that same list, all
 * on the injected IO dispatcher.
 */
package com.weldaza.fma.core.data

import app.model.GenderOption
import app.repository.AvailabilitySource
import app.repository.LoadState
import app.request.AvailabilityRequest
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.remote.GenderOptionRemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import params.LocationSearchParams

/** A site's gender options, read from the back end and kept in the app's cache. */
class AvailabilitySourceImpl(
    private val remoteSource: GenderOptionRemoteSource,
    private val myBodyDb: BmaDatabase,
    scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : AvailabilitySource {

    override suspend fun fetchAvailability(request: AvailabilityRequest, from: LoadState): List<GenderOption> = withContext(ioDispatcher) {
        // The response items carry no site id, so request.siteId is copied into each one. The save
        // runs before the list is returned, so a failing write fails the whole call.
        remoteSource.getGenderOptions(LocationSearchParams(request.siteId, request.startDate, request.endDate))
            .map { GenderOption(it.id, request.siteId, it.name, it.isActive, it.isSystem) }
            .also { myBodyDb.getGenderOptionDao().saveGenderOptions(it) }
    }
}
