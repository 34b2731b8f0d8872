/*
 * Builds the SQLite layer behind VirtualWellnessDatabase. The open helper creates the
 * video_position table and Room's master table, drops them on a destructive migration, and on open
 * attaches the database to Room and its invalidation tracker. clearAllTables empties the table,
 * and videoPositionDao builds the one DAO on first use and returns it afterwards.
 */
package com.galrelor.videoplayer.data.cache;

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
public final class VirtualWellnessDatabase_Impl extends VirtualWellnessDatabase {
  // Volatile so a thread that skips the lock in videoPositionDao sees a fully built DAO.
  private volatile VideoPositionDao _videoPositionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version, the same as in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns mirror VideoPositionEntity; watched is an INTEGER holding 1 or 0, and video_id
        // is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_position` (`video_id` TEXT NOT NULL, `position_millis` INTEGER NOT NULL, `watched` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity, which RoomOpenHelper compares with the one passed below
        // when the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c2e1f0d9b8a7c6e5f4d3c2b1a09f8e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Callbacks learn of the destructive migration only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `video_position`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the callbacks run, so they find the database already attached to Room.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "a3c2e1f0d9b8a7c6e5f4d3c2b1a09f8e", "a3c2e1f0d9b8a7c6e5f4d3c2b1a09f8e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only video_position is watched for changes; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_position");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, unless the builder allowed main-thread queries, since this clears
    // and vacuums the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_position`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes pending pages into the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it is skipped when the caller still holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters, so its entry is an empty list.
    _typeConvertersMap.put(VideoPositionDao.class, VideoPositionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations: the schema has only version 1.
    return new ArrayList<Migration>();
  }

  @Override
  public VideoPositionDao videoPositionDao() {
    if (_videoPositionDao != null) {
      return _videoPositionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing here still build only one DAO.
        if (_videoPositionDao == null) {
          _videoPositionDao = new VideoPositionDao_Impl(this);
        }
        return _videoPositionDao;
      }
    }
  }
}
