/*
 * Keeps per-site settings in the site_settings table as GenericCachedSiteSetting rows, storing
 * each value type as text through a ValueTypeConverter held by this class. Inserts, updates and
 * deletes each run as their own transaction through CoroutinesRoom.execute. upsertAll and
 * storeSettings run the superclass logic inside withTransaction. Reads are filtered by site_id:
 * observeSettings returns a Flow that re-runs its query whenever site_settings changes, and
 * querySettings runs the same query once. Both turn rows into settings through
 * __readGenericCachedSiteSetting.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.GenericCachedSiteSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class SiteSettingsDaoImpl extends SiteSettingsDao {
  private final RoomDatabase __db;

  // OR IGNORE leaves a conflicting existing row in place; insertEntity then reports -1 instead of
  // throwing.
  private final EntityInsertionAdapter<GenericCachedSiteSetting> __insertionAdapterOfGenericCachedSiteSetting;

  // Matches rows on site_id together with name, so a setting is picked out by that pair.
  private final EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting> __updateAdapterOfGenericCachedSiteSetting;

  // A DELETE with one parameter for the site id, shared by every deleteSettings call and rebound
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSettings;

  // Converts ValueType to and from the text in the type column. Both adapters and the row mapper
  // use this one instance.
  private final GenericCachedSiteSetting.ValueType.ValueTypeConverter __valueTypeConverter = new GenericCachedSiteSetting.ValueType.ValueTypeConverter();

  public SiteSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenericCachedSiteSetting = new EntityInsertionAdapter<GenericCachedSiteSetting>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders are filled in this column order by bind below.
        return "INSERT OR IGNORE INTO `site_settings` (`site_id`,`name`,`type`,`value`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting value) {
        statement.bindString(1, value.getSiteId());
        statement.bindString(2, value.getName());
        // The enum is written as the string fromEnum returns and read back with toEnum in the
        // mapper, so the two conversions must remain inverses of each other.
        statement.bindString(3, __valueTypeConverter.fromEnum(value.getValueType()));
        statement.bindString(4, value.getValue());
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.__updateAdapterOfGenericCachedSiteSetting = new EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `site_settings` SET `site_id` = ?,`name` = ?,`type` = ?,`value` = ?,`timestamp` = ? WHERE `site_id` = ? AND `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting value) {
        // Positions 1–5 fill the SET list and 6–7 the WHERE clause. With siteId "a" and name
        // "theme", only the row whose site_id is "a" and name is "theme" is rewritten.
        statement.bindString(1, value.getSiteId());
        statement.bindString(2, value.getName());
        statement.bindString(3, __valueTypeConverter.fromEnum(value.getValueType()));
        statement.bindString(4, value.getValue());
        statement.bindLong(5, value.getTimestamp());
        statement.bindString(6, value.getSiteId());
        statement.bindString(7, value.getName());
      }
    };
    this.__preparedStmtOfDeleteSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_settings WHERE site_id=?";
        return _query;
      }
    };
  }

  // Reads the current cursor row by column name; getColumnIndexOrThrow throws if a column is
  // missing. The type text goes through toEnum, and the timestamp is set after construction
  // because the constructor does not take it.
  private GenericCachedSiteSetting __readGenericCachedSiteSetting(final Cursor _cursor) {
    final String _tmpSiteId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final GenericCachedSiteSetting.ValueType _tmpValueType = __valueTypeConverter.toEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
    final String _tmpValue = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value"));
    final GenericCachedSiteSetting _item = new GenericCachedSiteSetting(_tmpSiteId,_tmpName,_tmpValueType,_tmpValue);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Declares no converter classes for the database to supply, because ValueTypeConverter is
  // created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the new row id, or -1 when OR IGNORE skips the row because of a conflict.
  @Override
  protected Object insertEntity(final GenericCachedSiteSetting entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfGenericCachedSiteSetting.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when a row with the same site_id and name exists and is rewritten, and 0 otherwise.
  @Override
  protected Object updateEntity(final GenericCachedSiteSetting entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfGenericCachedSiteSetting.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsertAll in one transaction. Its list holds SiteSetting values rather
  // than the stored entity type.
  @Override
  public Object upsertAll(final List<? extends SiteSetting> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SiteSettingsDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  protected Flow<List<GenericCachedSiteSetting>> observeSettings(final String siteId) {
    // The siteId is bound once, when the Flow is created, and every emission reuses that same
    // value.
    final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, siteId);
    // Re-runs the query whenever site_settings is invalidated. A site with no settings produces an
    // empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"site_settings"}, new Callable<List<GenericCachedSiteSetting>>() {
      @Override
      public List<GenericCachedSiteSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GenericCachedSiteSetting> _result = new ArrayList<GenericCachedSiteSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readGenericCachedSiteSetting(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled RoomSQLiteQuery is given back only when this callable is finalized, because the
      // Flow may run it many times. Releasing it after one run would return it to the pool while
      // it is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the current settings for siteId once, as a suspending call.
  @Override
  protected Object querySettings(final String siteId, Continuation<? super List<GenericCachedSiteSetting>> $completion) {
    final String _sql = "SELECT * FROM site_settings WHERE site_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, siteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GenericCachedSiteSetting>>() {
      @Override
      public List<GenericCachedSiteSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GenericCachedSiteSetting> _result = new ArrayList<GenericCachedSiteSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readGenericCachedSiteSetting(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run so the pooled query can be reused, unlike in
          // observeSettings.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes all settings of one site. The deleted-row count is discarded and Unit is returned.
  @Override
  public Object deleteSettings(final String siteId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettings.acquire();
        // Binding replaces any siteId a previous call left on the shared statement. It happens
        // before the transaction begins.
        _stmt.bindString(1, siteId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the superclass storeSettings for one site inside a single transaction, so its writes
  // commit as one unit.
  @Override
  public Object storeSettings(final String siteId, final List<? extends SiteSetting> settings, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SiteSettingsDaoImpl.super.storeSettings(siteId, settings, __cont), $completion);
  }
}
