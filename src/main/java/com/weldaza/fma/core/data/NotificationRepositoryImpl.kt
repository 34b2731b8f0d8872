/*
 * Provides the user's sites as a one-shot flow: each collection calls the user-site API once, maps
 * every entry with toSiteModel and emits the list. flowOn moves that call onto the IO dispatcher
 * while collectors stay on their own context.
 */
package com.weldaza.fma.core.data

import app.mapper.toSiteModel
import app.model.UserSiteEntity
import app.repository.LoadState
import app.repository.NotificationRepository
import com.weldaza.fma.core.data.remote.UserSiteRemoteSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The user's sites, read from the user-site API. */
class NotificationRepositoryImpl(
    private val remoteSource: UserSiteRemoteSource,
    scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) : NotificationRepository {

    override fun getNotifications(from: LoadState): Flow<List<UserSiteEntity>> =
        flow { emit(remoteSource.getUserSites().map { it.toSiteModel() }) }.flowOn(ioDispatcher)
}
