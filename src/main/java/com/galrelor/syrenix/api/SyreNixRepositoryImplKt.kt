/*
 * Builds a SpotReservationService backed by SyreNixRepositoryImpl over an API whose base URL comes
 * from the chosen environment, which defaults to PROD, and collects paged results by fetching
 * pages concurrently in pairs.
 */
package com.galrelor.syrenix.api

import app.syrenix.service.SpotReservationService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient

fun createRepository(
    okHttpClient: OkHttpClient,
    iconStorage: IconStorage? = null,
    environment: SyreNixApi.Environment = SyreNixApi.Environment.PROD
): SpotReservationService =
    SyreNixRepositoryImpl(
        SyreNixApiFactory.create(
            okHttpClient,
            environment.baseUrl
        ),
        iconStorage
    )

// Requests two pages at a time and stops once either of them comes back empty.
internal suspend fun <T> fetchAll(
    initialPageNumber: Int = 1,
    pageSize: Int = 10,
    block: suspend (Int, Int) -> List<T>
): List<T> = coroutineScope {
    val allItems = mutableListOf<T>()

    var moreExists = true
    var pageNumber = initialPageNumber
    while (moreExists) {
        // Both lazy deferreds are started by awaitAll, so the two page requests run concurrently.
        val deferredResults = listOf(
            async(start = CoroutineStart.LAZY) { block(pageNumber, pageSize) },
            async(start = CoroutineStart.LAZY) { block(pageNumber + 1, pageSize) }
        )

        val results = deferredResults.awaitAll()
        // Partly filled pages do not stop the loop; with pageSize 10, pages returning 10, 10, 4
        // and 0 items end after the second round with 24 items.
        moreExists = results.none { it.isEmpty() }
        val firstItems = results.flatten()
        allItems.addAll(firstItems)
        pageNumber += 2
    }

    return@coroutineScope allItems
}
