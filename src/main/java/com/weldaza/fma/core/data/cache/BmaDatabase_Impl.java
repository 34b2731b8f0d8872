/*
 * Room database class behind BmaDatabase. It creates, drops and clears the eighteen cache tables
 * and hands out one lazily built instance of each of its sixteen DAOs. createOpenHelper plugs a
 * version 25 RoomOpenHelper delegate into the configured SQLite helper factory. That delegate
 * creates every table on a new file, drops them on a destructive migration and records the open
 * database. The invalidation tracker watches the same eighteen tables, and the table list is
 * repeated in createAllTables, dropAllTables, the tracker and clearAllTables, so all four must
 * change together.
 */
package com.weldaza.fma.core.data.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BmaDatabase_Impl extends BmaDatabase {
  // Each DAO field stays null until its getter first runs. volatile lets the getter's unlocked
  // read see an instance that another thread published inside the lock.
  private volatile GenderOptionDao _genderOptionDao;

  private volatile CountryDao _countryDao;

  private volatile ProvinceDao _provinceDao;

  private volatile ServiceCategoryDao _serviceCategoryDao;

  private volatile SiteSettingsDao _siteSettingsDao;

  private volatile StaffDao _staffDao;

  private volatile SubscriberDao _subscriberDao;

  private volatile PassesDao _passesDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile PurchaseHistoryDao _purchaseHistoryDao;

  private volatile UserDao _userDao;

  private volatile UserSiteDao _userSiteDao;

  private volatile FavoriteLocationDao _favoriteLocationDao;

  private volatile GlobalSettingsDao _globalSettingsDao;

  private volatile WapLocationDao _wapLocationDao;

  private volatile WapLocationInfoDao _wapLocationInfoDao;

  // Room calls this during initialisation with the builder's configuration and uses the returned
  // helper for every connection.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 25 with the file's stored version. On a mismatch it runs the
    // configured migrations or, where Room may fall back, drops and recreates the tables through
    // this delegate. The same identity hash is passed as both the current and the legacy one, and
    // a stored hash that matches neither makes Room refuse to open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so a changed column list
        // here does not reach a file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `hide_home_screen` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `sync_credit_card_with_profile` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Passes are keyed by id alone, with site_id and client_id as plain columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The payment method key is a TEXT id, unlike the INTEGER keys of most tables here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so inserting a null id makes
        // SQLite assign the next one. description, purchase_amount and site_id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`description` TEXT, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT, `site_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL)");
        // The key is (site_id, id), so the same option id can exist once per site.
        db.execSQL("CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        // Categories are keyed per site, so one category id can be stored for several sites.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `type` TEXT, `name` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `site_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is (site_id, tab_id), so each site holds its own set of tabs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        // Provinces are keyed by country and code, so the same code can appear under different
        // countries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`countryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `numeric_code` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`countryId`, `code`))");
        // One wide row per location info id holds the contact details, text for each weekday, the
        // coordinates as REAL, and many enable_ and show_ columns as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address_2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `monday` TEXT NOT NULL, `tuesday` TEXT NOT NULL, `wednesday` TEXT NOT NULL, `thursday` TEXT NOT NULL, `friday` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `family_booking_enabled` INTEGER NOT NULL, `show_price` INTEGER NOT NULL, `hide_full` INTEGER NOT NULL, `require_login` INTEGER NOT NULL, `trial_enabled` INTEGER NOT NULL, `guest_booking_enabled` INTEGER NOT NULL, `waitlist_enabled` INTEGER NOT NULL, `cancel_enabled` INTEGER NOT NULL, `classes_days_ahead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        // Links have their own AUTOINCREMENT key and an id column with no FOREIGN KEY clause, so
        // deleting an info row leaves its links in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        // site_id is TEXT here and in site_settings, while most other tables store it as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `bio` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        // The key is (site_id, name), so each setting name has one value per site.
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        // The master table holds the schema identity hash in a single row; INSERT OR REPLACE
        // rewrites that row whenever the tables are created.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5427c452d93dbb374a0b36bd68f4ee8d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops all eighteen tables but not the master table, whose hash the next createAllTables
        // replaces.
        db.execSQL("DROP TABLE IF EXISTS `wap_location`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `wap_global_settings`");
        db.execSQL("DROP TABLE IF EXISTS `passes`");
        db.execSQL("DROP TABLE IF EXISTS `user_site`");
        db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_history`");
        db.execSQL("DROP TABLE IF EXISTS `genderOptions`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_wap_location_id`");
        db.execSQL("DROP TABLE IF EXISTS `service_categories`");
        db.execSQL("DROP TABLE IF EXISTS `country`");
        db.execSQL("DROP TABLE IF EXISTS `subscriber_tab`");
        db.execSQL("DROP TABLE IF EXISTS `province`");
        db.execSQL("DROP TABLE IF EXISTS `wap_location_info`");
        db.execSQL("DROP TABLE IF EXISTS `wap_promo_groups`");
        db.execSQL("DROP TABLE IF EXISTS `wap_location_info_links`");
        db.execSQL("DROP TABLE IF EXISTS `staff`");
        db.execSQL("DROP TABLE IF EXISTS `site_settings`");
        // Callbacks learn of the destructive migration only after the tables are gone; mCallbacks
        // is null when none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // These callbacks run only when the file is first created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before any onOpen callback, so
        // callbacks can already query through Room.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "5427c452d93dbb374a0b36bd68f4ee8d", "5427c452d93dbb374a0b36bd68f4ee8d");
    // The helper gets the configured name; a null name, which Room uses for in-memory databases,
    // keeps the data in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would not notify observing queries after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wap_location","user","wap_global_settings","passes","user_site","payment_method","purchase_history","genderOptions","favorite_wap_location_id","service_categories","country","subscriber_tab","province","wap_location_info","wap_promo_groups","wap_location_info_links","staff","site_settings");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes block.
    super.assertNotMainThread();
    // getWritableDatabase opens the file, creating or migrating it if needed, before the deletes
    // run.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // No table declares a foreign key, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `wap_location`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `wap_global_settings`");
      _db.execSQL("DELETE FROM `passes`");
      _db.execSQL("DELETE FROM `user_site`");
      _db.execSQL("DELETE FROM `payment_method`");
      _db.execSQL("DELETE FROM `purchase_history`");
      _db.execSQL("DELETE FROM `genderOptions`");
      _db.execSQL("DELETE FROM `favorite_wap_location_id`");
      _db.execSQL("DELETE FROM `service_categories`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `subscriber_tab`");
      _db.execSQL("DELETE FROM `province`");
      _db.execSQL("DELETE FROM `wap_location_info`");
      _db.execSQL("DELETE FROM `wap_promo_groups`");
      _db.execSQL("DELETE FROM `wap_location_info_links`");
      _db.execSQL("DELETE FROM `staff`");
      _db.execSQL("DELETE FROM `site_settings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies the logged pages into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is open, for example
      // when this call is nested in an outer transaction; otherwise it rebuilds the file without
      // the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the converters its implementation declares, and Room checks these
    // against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GenderOptionDao.class, GenderOptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProvinceDao.class, ProvinceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServiceCategoryDao.class, ServiceCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SiteSettingsDao.class, SiteSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StaffDao.class, StaffDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriberDao.class, SubscriberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PassesDao.class, PassesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodDao.class, PaymentMethodDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PurchaseHistoryDao.class, PurchaseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSiteDao.class, UserSiteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteLocationDao.class, FavoriteLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GlobalSettingsDao.class, GlobalSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WapLocationDao.class, WapLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WapLocationInfoDao.class, WapLocationInfoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so only the builder's migrations or the destructive
    // fallback handle version changes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so Room adds no automatic migrations to the configured ones.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first read takes no lock. On null, the lock and a second check ensure only one
  // GenderOptionDaoImpl is built even if two threads arrive together, and every DAO getter below
  // follows this pattern.
  @Override
  public GenderOptionDao getGenderOptionDao() {
    if (_genderOptionDao != null) {
      return _genderOptionDao;
    } else {
      // The lock is the database object itself, which all sixteen getters share, so two different
      // DAOs being built at once wait on each other.
      synchronized(this) {
        if(_genderOptionDao == null) {
          _genderOptionDao = new GenderOptionDaoImpl(this);
        }
        // The return sits inside the lock, so the value returned is the one just checked or
        // assigned.
        return _genderOptionDao;
      }
    }
  }

  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ProvinceDao getProvinceDao() {
    // This class never resets a DAO field to null, so after the first call each getter takes the
    // unlocked path.
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDaoImpl(this);
        }
        return _provinceDao;
      }
    }
  }

  @Override
  public ServiceCategoryDao getServiceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new ServiceCategoryDaoImpl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  @Override
  public SiteSettingsDao getSiteSettingsDao() {
    if (_siteSettingsDao != null) {
      return _siteSettingsDao;
    } else {
      synchronized(this) {
        if(_siteSettingsDao == null) {
          _siteSettingsDao = new SiteSettingsDaoImpl(this);
        }
        return _siteSettingsDao;
      }
    }
  }

  @Override
  public StaffDao getStaffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDaoImpl(this);
        }
        return _staffDao;
      }
    }
  }

  @Override
  public SubscriberDao getSubscriberDao() {
    if (_subscriberDao != null) {
      return _subscriberDao;
    } else {
      synchronized(this) {
        if(_subscriberDao == null) {
          // Like the other implementations, the DAO receives this database and runs its queries
          // through it, so its writes reach the invalidation tracker.
          _subscriberDao = new SubscriberDaoImpl(this);
        }
        return _subscriberDao;
      }
    }
  }

  @Override
  public PassesDao getPassesDao() {
    if (_passesDao != null) {
      return _passesDao;
    } else {
      synchronized(this) {
        if(_passesDao == null) {
          _passesDao = new PassesDaoImpl(this);
        }
        return _passesDao;
      }
    }
  }

  @Override
  public PaymentMethodDao getPaymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          _paymentMethodDao = new PaymentMethodDaoImpl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  @Override
  public PurchaseHistoryDao getPurchaseHistoryDao() {
    if (_purchaseHistoryDao != null) {
      return _purchaseHistoryDao;
    } else {
      synchronized(this) {
        if(_purchaseHistoryDao == null) {
          _purchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
        }
        return _purchaseHistoryDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserSiteDao getUserSiteDao() {
    if (_userSiteDao != null) {
      return _userSiteDao;
    } else {
      synchronized(this) {
        if(_userSiteDao == null) {
          _userSiteDao = new UserSiteDaoImpl(this);
        }
        return _userSiteDao;
      }
    }
  }

  @Override
  public FavoriteLocationDao getFavoriteLocationDao() {
    if (_favoriteLocationDao != null) {
      return _favoriteLocationDao;
    } else {
      synchronized(this) {
        if(_favoriteLocationDao == null) {
          _favoriteLocationDao = new FavoriteLocationDaoImpl(this);
        }
        return _favoriteLocationDao;
      }
    }
  }

  @Override
  public GlobalSettingsDao getGlobalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          _globalSettingsDao = new GlobalSettingsDaoImpl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  @Override
  public WapLocationDao getWapLocationDao() {
    if (_wapLocationDao != null) {
      return _wapLocationDao;
    } else {
      synchronized(this) {
        if(_wapLocationDao == null) {
          _wapLocationDao = new WapLocationDaoImpl(this);
        }
        return _wapLocationDao;
      }
    }
  }

  // This getter follows the same double-checked pattern; its implementation is built at most once
  // per database instance.
  @Override
  public WapLocationInfoDao getWapLocationInfoDao() {
    if (_wapLocationInfoDao != null) {
      return _wapLocationInfoDao;
    } else {
      synchronized(this) {
        if(_wapLocationInfoDao == null) {
          _wapLocationInfoDao = new WapLocationInfoDaoImpl(this);
        }
        return _wapLocationInfoDao;
      }
    }
  }
}
