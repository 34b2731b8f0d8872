/*
 * Stores country rows in the table country and reads them back. Writes go through Room's
 * transaction context: an insert skips a row that conflicts, an update matches on id, and one
 * shared statement deletes every row. Reads take a query built by the caller. They run either once
 * as a suspending call or as a Flow that runs the query again whenever the country table changes,
 * and both map rows through one reader.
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

import app.cache.CountryEntity;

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
public final class CountryDaoImpl extends CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  private final EntityDeletionOrUpdateAdapter<CountryEntity> __updateAdapterOfCountryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountries;

  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict such as an existing id, the stored row is left as it is and
        // insertAndReturnId returns -1 instead of a row id.
        return "INSERT OR IGNORE INTO `country` (`id`,`name`,`code`,`phone_code`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CountryEntity value) {
        statement.bindLong(1, value.getCountryId());
        statement.bindString(2, value.getCountryName());
        statement.bindString(3, value.getCountryCode());
        // phone_code is the only column bound as NULL when absent; name and code are bound without
        // a check.
        if (value.getPhoneCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoneCode());
        }
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCountryEntity = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixth parameter repeats the id for the WHERE clause, so an entity whose id has no
        // row changes nothing.
        return "UPDATE OR IGNORE `country` SET `id` = ?,`name` = ?,`code` = ?,`phone_code` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CountryEntity value) {
        statement.bindLong(1, value.getCountryId());
        statement.bindString(2, value.getCountryName());
        statement.bindString(3, value.getCountryCode());
        if (value.getPhoneCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhoneCode());
        }
        statement.bindLong(5, value.getTimestamp());
        statement.bindLong(6, value.getCountryId());
      }
    };
    // One compiled statement is reused across calls; deleteAllCountries acquires it and releases
    // it again.
    this.__preparedStmtOfDeleteAllCountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  // Finds columns by name, so a query may list them in any order. Still, each of id, name, code,
  // phone_code and timestamp must be present, or getColumnIndexOrThrow throws. The timestamp goes
  // through its setter because the constructor does not take it.
  private CountryEntity __readCountryEntity(final Cursor _cursor) {
    final int _tmpCountryId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpCountryName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final String _tmpCountryCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code"));
    final String _tmpPhoneCode = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "phone_code")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "phone_code"));
    final CountryEntity _item = new CountryEntity(_tmpCountryId,_tmpCountryName,_tmpCountryCode,_tmpPhoneCode);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // No type converters are needed, since each column maps to a plain integer or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CountryEntity entity, Continuation<? super Long> $completion) {
    // true puts the write on Room's transaction context. The Callable also opens its own
    // transaction, which commits only if setTransactionSuccessful runs before endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCountryEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CountryEntity entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed: 1 when a row has this id, 0 when none does.
          _total += __updateAdapterOfCountryEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CountryEntity> list, Continuation<? super Unit> $completion) {
    // Runs the inherited upsertAll inside withTransaction, so its writes commit together, or none
    // do if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CountryDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  public Object deleteAllCountries(Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountries.acquire();
        __db.beginTransaction();
        try {
          // Returns how many rows were removed, e.g. 0 on a table that is already empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, also on failure, so the shared statement is free
          // for the next call.
          __preparedStmtOfDeleteAllCountries.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected Object queryCountries(final SimpleSQLiteQuery query, Continuation<? super List<CountryEntity>> $completion) {
    // Lets a cancelled calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CountryEntity>>() {
      @Override
      public List<CountryEntity> call() throws Exception {
        // The caller's query decides filtering and order; no matching rows gives an empty list,
        // not null.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCountryEntity(_cursor));
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected Flow<List<CountryEntity>> queryCountriesFlow(final SimpleSQLiteQuery query) {
    // Only writes to the country table make the query run again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"country"}, new Callable<List<CountryEntity>>() {
      @Override
      public List<CountryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCountryEntity(_cursor));
          }
          return _result;
        } finally {
          // Closed on every run, so each re-run of the flow opens and frees its own cursor.
          _cursor.close();
        }
      }
    });
  }
}
