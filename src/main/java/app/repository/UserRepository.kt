/*
 * Contract for the current user: two Uri properties, storing a User, reading a UserEntity by flow
 * or suspending call, and clearing.
 */
package app.repository

import android.net.Uri
import app.model.UserEntity
import app.request.UserEventRequest
import com.galrelor.domain.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    val uri: Uri

    val avatar: Uri
    suspend fun setValue(user: User?)
    fun getUser(from: LoadState? = null): Flow<UserEntity?>
    /**
     * Takes a LoadState in the same role as getUser's from, here named refresh.
     */
    suspend fun getUserSuspend(refresh: LoadState? = null): UserEntity?
    fun getUserFlow(request: UserEventRequest): Flow<Unit>
    suspend fun clearAll()
}
