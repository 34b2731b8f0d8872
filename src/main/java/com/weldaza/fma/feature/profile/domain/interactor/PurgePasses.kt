/*
 * Deletes every cached pass through the passes DAO on the IO dispatcher, ignoring its parameter.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.SuspendInvocable
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.functional.DispatcherProvider
import kotlinx.coroutines.withContext

class PurgePasses(
    private val cachedPassesRepository: PassesDao,
    private val dispatchers: DispatcherProvider
) : SuspendInvocable<Unit, Unit> {
    override suspend operator fun invoke(params: Unit?) {
        // withContext moves the delete off the caller's dispatcher and suspends until deleteAll
        // returns.
        withContext(dispatchers.ioDispatcher) {
            cachedPassesRepository.deleteAll()
        }
    }
}
