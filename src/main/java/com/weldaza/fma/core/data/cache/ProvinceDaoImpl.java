/*
 * Stores, updates, clears and reads CachedProvince rows in the province table through Room. Each
 * write runs in a transaction through CoroutinesRoom.execute, using an adapter or statement built
 * once in the constructor against __db. Reads take a query built by the caller and turn each
 * cursor row back into a CachedProvince with __readCachedProvince, so such a query must return
 * every province column. upsertAll runs the superclass logic inside one transaction.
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

import app.cache.CachedProvince;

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
public final class ProvinceDaoImpl extends ProvinceDao {
  // Every adapter, prepared statement and query below uses this database, so they all share its
  // transactions and its invalidation tracking.
  private final RoomDatabase __db;

  // The insert uses OR IGNORE, so a row that conflicts with one already stored is skipped instead
  // of raising a constraint error.
  private final EntityInsertionAdapter<CachedProvince> __insertionAdapterOfCachedProvince;

  // Rows are matched on countryId together with code. A CachedProvince whose pair is not stored
  // yet matches no row and changes nothing.
  private final EntityDeletionOrUpdateAdapter<CachedProvince> __updateAdapterOfCachedProvince;

  // One compiled DELETE, handed out by acquire and taken back by release on each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProvinceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedProvince = new EntityInsertionAdapter<CachedProvince>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are filled in this column order by bind below.
        return "INSERT OR IGNORE INTO `province` (`countryId`,`name`,`code`,`country_code`,`numeric_code`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedProvince value) {
        // Indexes start at 1 and must follow the column list in createQuery. Android's bindString
        // rejects null, so name, code and countryCode must be non-null here.
        statement.bindLong(1, value.getCountryId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getCode());
        statement.bindString(4, value.getCountryCode());
        statement.bindLong(5, value.getNumericCode());
        statement.bindLong(6, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedProvince = new EntityDeletionOrUpdateAdapter<CachedProvince>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `province` SET `countryId` = ?,`name` = ?,`code` = ?,`country_code` = ?,`numeric_code` = ?,`timestamp` = ? WHERE `countryId` = ? AND `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedProvince value) {
        // Positions 1–6 fill the SET list and 7–8 fill the WHERE clause. For countryId 5 and code
        // "ON", positions 7 and 8 are 5 and "ON", so only that row is overwritten.
        statement.bindLong(1, value.getCountryId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getCode());
        statement.bindString(4, value.getCountryCode());
        statement.bindLong(5, value.getNumericCode());
        statement.bindLong(6, value.getTimestamp());
        statement.bindLong(7, value.getCountryId());
        statement.bindString(8, value.getCode());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM province";
        return _query;
      }
    };
  }

  // Builds a CachedProvince from the cursor's current row, looking each column up by name.
  // getColumnIndexOrThrow throws when a column is absent. The timestamp is not a constructor
  // argument, so it is applied afterwards with setTimestamp.
  private CachedProvince __readCachedProvince(final Cursor _cursor) {
    final int _tmpCountryId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "countryId"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final String _tmpCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code"));
    final String _tmpCountryCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country_code"));
    final int _tmpNumericCode = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numeric_code"));
    final CachedProvince _item = new CachedProvince(_tmpCountryId,_tmpName,_tmpCode,_tmpCountryCode,_tmpNumericCode);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Declares no converter classes: each province column maps directly to an int, long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the row id from insertAndReturnId. When OR IGNORE skips the row, the result is -1
  // rather than an exception.
  @Override
  public Object insert(final CachedProvince entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached. An exception from
        // the adapter skips that call, so endTransaction rolls the work back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedProvince.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows changed: 1 when the countryId/code pair is stored, 0 when it is not
  // or when OR IGNORE skips a conflict.
  @Override
  public Object update(final CachedProvince entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedProvince.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsertAll inside withTransaction, so all of its writes commit together or
  // roll back together.
  @Override
  public Object upsertAll(final List<? extends CachedProvince> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProvinceDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  // Emits a new list each time Room invalidates the province table. Changes to other tables read
  // by the query do not trigger a new emission.
  @Override
  protected Flow<List<CachedProvince>> observeRaw(final SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"province"}, new Callable<List<CachedProvince>>() {
      @Override
      public List<CachedProvince> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getCount sizes the list up front. A query with no rows yields an empty list, not null.
          final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCachedProvince(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  // Runs the same mapping as observeRaw, but only once, as a suspending call that receives a
  // cancellation signal.
  @Override
  protected Object rawQueryList(final SimpleSQLiteQuery query, Continuation<? super List<CachedProvince>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedProvince>>() {
      @Override
      public List<CachedProvince> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<CachedProvince> _result = new ArrayList<CachedProvince>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCachedProvince(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Deletes every province row and returns the count, for example 12 when twelve rows were stored.
  @Override
  public Object deleteAll(Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it is returned for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
