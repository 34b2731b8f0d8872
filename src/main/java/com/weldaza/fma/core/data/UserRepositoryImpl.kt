package com.weldaza.fma.core.data

import android.net.Uri
import app.mapper.toSiteModel
import app.mapper.toUser
import app.mapping.toUserModel
import app.model.UserEntity
import app.repository.LoadState
import app.repository.UrlResolver
import app.repository.UserRepository
import app.request.UrlRequest
import app.request.UserEventRequest
import com.galrelor.data.services.MBAuthWrapper
import com.galrelor.domain.User
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.remote.UserSiteRemoteSource
import config.ConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in member: kept in the cache, taken from the SDK's auth wrapper (which loads the member's account with
 * the session) when the cache has none or a reload is asked for; the member's sites (where the member is a client)
 * are loaded and cached with it.
 */
class UserRepositoryImpl(
    private val userDao: UserDao,
    private val authWrapper: MBAuthWrapper,
    private val urlResolver: UrlResolver,
    private val configProvider: ConfigProvider,
    private val remoteSource: UserSiteRemoteSource,
    private val userSiteDao: UserSiteDao,
) : UserRepository {

    /** The member's account on the back end. */
    override val uri: Uri
        get() = Uri.parse(configProvider.backendUrl.resolve("rest/user").toString())

    /** The member's photo. */
    override val avatar: Uri
        get() = Uri.parse(authWrapper.getUser()?.profileImageUrl.orEmpty())

    override suspend fun setValue(user: User?) {
        if (user == null) userDao.deleteAll() else userDao.upsertUser(user.toUserModel())
    }

    override fun getUser(from: LoadState?): Flow<UserEntity?> = flow {
        if (from is LoadState.Pending || from is LoadState.Flagged || (from == null && userDao.getUser() == null)) {
            authWrapper.getUser()?.let {
                setValue(it)
                userSiteDao.saveUserSites(remoteSource.getUserSites().map { site -> site.toSiteModel() })
            }
        }
        emitAll(userDao.observeUser().map { it?.toUser() })
    }

    override suspend fun getUserSuspend(refresh: LoadState?): UserEntity? = getUser(refresh).first()

    /** Asks the back end for a new e-mail verification link for the member. */
    override fun getUserFlow(request: UserEventRequest): Flow<Unit> = flow {
        urlResolver.resolveUrl(UrlRequest(request.userId, request.siteId))
        emit(Unit)
    }

    override suspend fun clearAll() {
        userDao.deleteAll()
    }
}
