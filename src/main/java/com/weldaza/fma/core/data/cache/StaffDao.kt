/*
 * Reads one cached staff member by id within a site; writes go through BaseDao's upsert methods.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import app.cache.CachedStaff

@Dao
abstract class StaffDao : BaseDao<CachedStaff>() {

    @Query("SELECT * FROM staff WHERE staff.id = :staffId AND staff.site_id = :siteId LIMIT 1")
    abstract suspend fun getStaff(staffId: Long, siteId: String): CachedStaff?
}
