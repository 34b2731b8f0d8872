package com.galrelor.syrenix.api

import com.galrelor.syrenix.api.model.Icon
import com.galrelor.syrenix.domain.ClassLocation

import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a list of icons asynchronously.
 *
 * @param repository The [SyreNixRepositoryImpl] to use for fetching icons.
 * @param classLocation The [ClassLocation] to fetch icons for.
 */
internal class FetchIconsJob (private val repository: SyreNixRepositoryImpl,private val classLocation: ClassLocation) :
    suspend (CoroutineScope) -> List<Icon> {
    /**
     * Only the fields of classLocation select the icons. The scope argument plays no part in the
     * request.
     */
    override suspend fun invoke (scope:  CoroutineScope): List<Icon> {
        return fetchAll<Icon>() { pageNo, pageSize ->
            val response = repository.syreNixApi.getIcons(
                siteId = classLocation.siteId,
                locationId = classLocation.locationId,
                pageNumber = pageNo,
                pageSize =pageSize
            )
            // parseAndThrowError returns Nothing, so if requireBody calls it, the page ends in an
            // exception and .icons is never read.
            response.requireBody(repository::parseAndThrowError).icons
        }
    }
}
