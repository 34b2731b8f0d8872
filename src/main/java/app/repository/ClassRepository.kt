package app.repository

import app.model.BookingPaymentStatus
import app.model.ClassEntity
import app.model.UserCalendarEntity
import kotlinx.coroutines.flow.Flow

/**
 * Interface representing a repository for managing classes.
 * Provides methods to fetch and manipulate class data.
 */
interface ClassRepository {

    /**
     * Suspend function to fetch a list of classes.
     * @return List of user calendar entities.
     */
    suspend fun fetchClassList(): List<UserCalendarEntity>

    suspend fun fetchClassDetailsSuspend(studioId: Long, entityId: Long, from: LoadState? = null) : ClassEntity

    /** The classes of the site [siteId] in the type groups [groupIds] (a schedule tab's). */
    suspend fun fetchClasses(siteId: Long, groupIds: List<Int>): List<ClassEntity>

    /**
     * Suspend function to save a list of classes for a specific site.
     * @param siteId Identifier of the site.
     * @param classes List of class objects to save.
     * @return List of saved class identifiers.
     */
    suspend fun saveClasses(siteId: Long, classes: List<ClassEntity>): List<Long>

    /**
     * Suspend function to remove multiple classes by id.
     * @param siteId Identifier of the site.
     * @param classIds List of class identifiers to remove.
     * @return List of removed class identifiers.
     */
    suspend fun removeClassIds(siteId: Int, classIds: List<Long>): List<Long>

    /**
     * Suspend function to count the given classes.
     * @param classes List of class objects.
     * @return Count of classes.
     */
    suspend fun countClasses(classes: List<ClassEntity>): Int

    /**
     * Flow function to fetch details of a class.
     * @param studioId Identifier of the studio.
     * @param entityId Identifier of the class.
     * @param from Optional source of the request.
     * @return Flow of Class objects.
     */
    fun fetchClassDetails(studioId: Long, entityId: Long, from: LoadState? = null): Flow<ClassEntity>

    /**
     * Flow function to fetch payment status for a specific class.
     * @param studioId Identifier of the studio.
     * @param entityId Identifier of the class.
     * @param from Optional source of the request.
     * @return Flow of payment status objects.
     */
    fun fetchClassPaymentStatus(studioId: Long, entityId: Long, from: LoadState? = null): Flow<BookingPaymentStatus>
}
