/*
 * Maps site settings between a typed model, with one subclass per int, boolean or string value,
 * and a single generic cached row type, and stores them through Room. Each write goes through
 * toEntity and each read through toModel, so both directions carry the timestamp as well as the
 * value. Inserts ignore conflicts, upsert falls back to an update, and storeSettings replaces a
 * site's whole set in one transaction.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@TypeConverters(app.cache.GenericCachedSiteSetting.ValueType.ValueTypeConverter::class)
@Dao
abstract class SiteSettingsDao : BaseDao<SiteSetting>() {

    companion object SettingsMapper {
        fun SiteSetting.toEntity(): app.cache.GenericCachedSiteSetting {
            val entity = when (this) {
                is SiteSetting.IntSiteSetting -> app.cache.GenericCachedSiteSetting(siteId, name, value)
                is SiteSetting.BooleanSiteSetting -> app.cache.GenericCachedSiteSetting(siteId, name, value)
                is SiteSetting.StringSiteSetting -> app.cache.GenericCachedSiteSetting(siteId, name, value)
            }
            // The timestamp is not passed to the constructor, so it is copied here; without this
            // line, cached rows would lose it.
            entity.timestamp = timestamp
            return entity
        }

        fun app.cache.GenericCachedSiteSetting.toModel(): SiteSetting {
            // The stored valueType picks the model subclass and how the value is parsed back.
            val setting = when (valueType) {
                app.cache.GenericCachedSiteSetting.ValueType.INT -> SiteSetting.IntSiteSetting(siteId, name, value.toInt())
                app.cache.GenericCachedSiteSetting.ValueType.BOOLEAN -> SiteSetting.BooleanSiteSetting(siteId, name, value.toBoolean())
                app.cache.GenericCachedSiteSetting.ValueType.STRING -> SiteSetting.StringSiteSetting(siteId, name, value)
            }
            setting.timestamp = timestamp
            return setting
        }

        fun List<app.cache.GenericCachedSiteSetting>.toModel(): List<SiteSetting> = map { it.toModel() }
    }

    /**
     * This returns the new row id, or -1 when a conflicting row already exists and the insert is
     * skipped.
     */
    override suspend fun insert(setting: SiteSetting) = insertEntity(setting.toEntity())

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertEntity(setting: app.cache.GenericCachedSiteSetting): Long

    override suspend fun update(setting: SiteSetting) = updateEntity(setting.toEntity())

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun updateEntity(setting: app.cache.GenericCachedSiteSetting): Int

    override suspend fun upsert(setting: SiteSetting) = upsert(setting.toEntity())

    // An ignored insert returns -1, in which case the existing row is updated instead.
    protected suspend fun upsert(setting: app.cache.GenericCachedSiteSetting) {
        if (insertEntity(setting) == -1L) {
            updateEntity(setting)
        }
    }

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract fun observeSettings(siteId: String): Flow<List<app.cache.GenericCachedSiteSetting>>

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract suspend fun querySettings(siteId: String): List<app.cache.GenericCachedSiteSetting>

    suspend fun allSettings(siteId: String) = querySettings(siteId).toModel()

    /**
     * Each list the query flow emits is mapped to models, so collectors get a fresh model list
     * whenever Room re-runs the query.
     */
    fun allSettingsFlow(siteId: String) = observeSettings(siteId).map { it.toModel() }

    @Query("DELETE FROM site_settings WHERE site_id=:siteId")
    abstract suspend fun deleteSettings(siteId: String)

    @Transaction
    open suspend fun storeSettings(siteId: String, settings: List<SiteSetting>) {
        // Deleting first drops settings that are missing from the new list. Inside the
        // transaction, other readers never see the emptied table. If two entries in the list
        // conflict, the later one is ignored and the first is kept.
        deleteSettings(siteId)
        settings.forEach {
            insert(it)
        }
    }
}
