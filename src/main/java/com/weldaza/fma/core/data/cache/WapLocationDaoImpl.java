/*
 * Stores CachedWapLocation rows in the wap_location table through Room, with rows matched on id.
 * Inserts and updates use adapters built in the constructor, each in its own transaction.
 * deleteAllWapLocations clears the table with a shared statement, and upsertAll runs the
 * superclass logic inside one transaction. Reads take a SimpleSQLiteQuery built by the caller:
 * queryWapLocationsFlow re-runs it whenever wap_location changes and queryWapLocations runs it
 * once. Both map rows through __readCachedWapLocation, so the query must return every column that
 * method reads.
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

import app.cache.CachedWapLocation;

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
public final class WapLocationDaoImpl extends WapLocationDao {
  // The database shared by the adapters, the delete statement and both query methods.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedWapLocation> __insertionAdapterOfCachedWapLocation;

  private final EntityDeletionOrUpdateAdapter<CachedWapLocation> __updateAdapterOfCachedWapLocation;

  // One compiled DELETE for the whole table, acquired and released on each deleteAllWapLocations
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWapLocations;

  public WapLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapLocation = new EntityInsertionAdapter<CachedWapLocation>(__db) {
      @Override
      public String createQuery() {
        // Nine columns. The entity's name is written to location_name and the favourite flag to
        // is_favorite.
        return "INSERT OR IGNORE INTO `wap_location` (`id`,`location_name`,`country`,`city`,`state`,`site_id`,`location_id`,`is_favorite`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapLocation value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getCountry());
        statement.bindString(4, value.getCity());
        statement.bindString(5, value.getState());
        statement.bindLong(6, value.getSiteId());
        statement.bindLong(7, value.getLocationId());
        // true is stored as 1 and false as 0; the mapper reads any non-zero value back as true.
        statement.bindLong(8, value.isFavorite() ? 1 : 0);
        statement.bindLong(9, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedWapLocation = new EntityDeletionOrUpdateAdapter<CachedWapLocation>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only, so every other column, including site_id and location_id,
        // can change through update.
        return "UPDATE OR IGNORE `wap_location` SET `id` = ?,`location_name` = ?,`country` = ?,`city` = ?,`state` = ?,`site_id` = ?,`location_id` = ?,`is_favorite` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapLocation value) {
        // Positions 1–9 fill the SET list and position 10 the WHERE clause. An entity with id 3
        // overwrites row 3, or changes nothing if that row is absent.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getCountry());
        statement.bindString(4, value.getCity());
        statement.bindString(5, value.getState());
        statement.bindLong(6, value.getSiteId());
        statement.bindLong(7, value.getLocationId());
        statement.bindLong(8, value.isFavorite() ? 1 : 0);
        statement.bindLong(9, value.getTimestamp());
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllWapLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wap_location";
        return _query;
      }
    };
  }

  // Builds a CachedWapLocation from the current cursor row by column name; getColumnIndexOrThrow
  // throws when a column is missing. location_name becomes the name, is_favorite is true for any
  // non-zero value, and the timestamp is set after construction.
  private CachedWapLocation __readCachedWapLocation(final Cursor _cursor) {
    final long _tmpId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location_name"));
    final String _tmpCountry = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country"));
    final String _tmpCity = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city"));
    final String _tmpState = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "state"));
    final long _tmpSiteId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final long _tmpLocationId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "location_id"));
    final boolean _tmpIsFavorite = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite")) != 0;
    final CachedWapLocation _item = new CachedWapLocation(_tmpId,_tmpName,_tmpCountry,_tmpCity,_tmpState,_tmpSiteId,_tmpLocationId,_tmpIsFavorite);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Declares no converter classes; each column maps to a long, String or integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the new row id, or -1 when OR IGNORE skips a conflicting row.
  @Override
  public Object insert(final CachedWapLocation entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedWapLocation.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when a row with the entity's id is rewritten, and 0 when none exists.
  @Override
  public Object update(final CachedWapLocation entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedWapLocation.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsertAll inside one transaction so all of its writes commit or roll back
  // together.
  @Override
  public Object upsertAll(final List<? extends CachedWapLocation> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  // Deletes every wap_location row. The deleted count is discarded and Unit is returned.
  @Override
  public Object deleteAllWapLocations(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWapLocations.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllWapLocations.release(_stmt);
        }
      }
    }, $completion);
  }

  // Only wap_location is watched: changes to other tables the caller's query may join do not make
  // the Flow emit again.
  @Override
  public Flow<List<CachedWapLocation>> queryWapLocationsFlow(final SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wap_location"}, new Callable<List<CachedWapLocation>>() {
      @Override
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getCount sizes the list up front; a query with no rows yields an empty list.
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCachedWapLocation(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs the caller's query once and maps it the same way as queryWapLocationsFlow, as a
  // suspending call that receives a cancellation signal.
  @Override
  public Object queryWapLocations(final SimpleSQLiteQuery query, Continuation<? super List<CachedWapLocation>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedWapLocation>>() {
      @Override
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCachedWapLocation(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the SimpleSQLiteQuery comes from the caller and is not
          // taken from Room's pool.
          _cursor.close();
        }
      }
    }, $completion);
  }
}
