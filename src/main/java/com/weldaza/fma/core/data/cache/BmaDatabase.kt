/*
 * Declares the Room database behind the cache. It lists the entity classes stored as tables, sets
 * the schema version and registers a converter for BigDecimal columns. It also declares abstract
 * accessors through which Room supplies each DAO implementation. Callers get DAOs only through
 * these accessors, and the DAOs run their queries against these tables.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache.CachedSubscriberTab
import app.cache.CachedProvince
import app.cache.CachedServiceCategory
import app.cache.CachedSaleItem
import app.cache.CachedStaff
import app.cache.CachedUser
import app.cache.CachedUserSite
import app.cache.CachedWapGlobalSettings
import app.cache.CachedWapLocation
import app.cache.CachedWapLocationInfo
import app.cache.CountryEntity
import app.cache.FavoriteWapLocationIdEntity
import app.cache.GenderOptionEntity
import app.cache.PassEntity
import app.cache.PaymentMethodEntity
import app.cache.PromoGroupEntity
import app.cache.GenericCachedSiteSetting
import app.cache.CachedWapSocialLink
import app.room.converters.BigDecimalConverter

/**
 * Room compares this version with the one stored on the device when it opens the database, so
 * editing this list or an entity's columns changes the schema the version describes.
 */
@Database(
    entities = [
        CachedWapLocation::class,
        CachedUser::class,
        CachedWapGlobalSettings::class,
        PassEntity::class,
        CachedUserSite::class,
        PaymentMethodEntity::class,
        CachedSaleItem::class,
        GenderOptionEntity::class,
        FavoriteWapLocationIdEntity::class,
        CachedServiceCategory::class,
        CountryEntity::class,
        CachedSubscriberTab::class,
        CachedProvince::class,
        CachedWapLocationInfo::class,
        PromoGroupEntity::class,
        CachedWapSocialLink::class,
        CachedStaff::class,
        GenericCachedSiteSetting::class,
    ],
    version = 25,
)
/**
 * Registering the converter at database level lets every entity and DAO here use BigDecimal
 * values.
 */
@TypeConverters(BigDecimalConverter::class)
abstract class BmaDatabase : RoomDatabase() {

    /**
     * Room generates each accessor's body; StaffDao, SubscriberDao and UserDao extend BaseDao and
     * so inherit its insert-then-update upsert.
     */
    abstract fun getGenderOptionDao(): GenderOptionDao

    abstract fun getCountryDao(): CountryDao

    abstract fun getProvinceDao(): ProvinceDao

    abstract fun getServiceCategoryDao(): ServiceCategoryDao

    abstract fun getSiteSettingsDao(): SiteSettingsDao

    abstract fun getStaffDao(): StaffDao

    abstract fun getSubscriberDao(): SubscriberDao

    abstract fun getPassesDao(): PassesDao

    abstract fun getPaymentMethodDao(): PaymentMethodDao

    abstract fun getPurchaseHistoryDao(): PurchaseHistoryDao

    abstract fun getUserDao(): UserDao

    abstract fun getUserSiteDao(): UserSiteDao

    abstract fun getFavoriteLocationDao(): FavoriteLocationDao

    abstract fun getGlobalSettingsDao(): GlobalSettingsDao

    abstract fun getWapLocationDao(): WapLocationDao

    abstract fun getWapLocationInfoDao(): WapLocationInfoDao
}
