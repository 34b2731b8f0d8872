/*
 * Gathers all reservations of one class at one site and location by paging through the
 * reservations endpoint with fetchAll. Each page's response goes to requireBody along with the
 * repository's error parser.
 */
package com.galrelor.syrenix.api

import com.galrelor.syrenix.api.model.Class
import com.galrelor.syrenix.api.model.Reservation
import com.galrelor.syrenix.domain.ClassLocation

import kotlinx.coroutines.CoroutineScope

internal class FetchReservationsJob (private val repository: SyreNixRepositoryImpl,private val classLocation: ClassLocation,private val clazz: Class) :
    suspend (CoroutineScope) -> List<Reservation> {
    override suspend fun invoke (scope:  CoroutineScope): List<Reservation> {
        // fetchAll supplies the page number and size for each request, and the scope argument goes
        // unused.
        return fetchAll<Reservation>() { pageNo, pageSize ->
            val response = repository.syreNixApi.getReservationsInClass(
                siteId = classLocation.siteId,
                locationId = classLocation.locationId,
                classId = clazz.classId,
                pageNumber = pageNo,
                pageSize =pageSize
            )
            // Only each page's reservations list goes back to fetchAll.
            response.requireBody(repository::parseAndThrowError).reservations
        }
    }
}
