/*
 * Stores and reads CachedStaff rows in the staff table through Room; rows are picked out by staff
 * id together with site id. insert and update use adapters built in the constructor, and each call
 * runs in its own transaction. upsertAll runs the superclass logic inside one transaction.
 * getStaff fetches one member by the id/site pair, maps the row with __readCachedStaff, and
 * returns null when no row matches.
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

import app.cache.CachedStaff;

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
public final class StaffDaoImpl extends StaffDao {
  // The database shared by the adapters and by getStaff's query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedStaff> __insertionAdapterOfCachedStaff;

  private final EntityDeletionOrUpdateAdapter<CachedStaff> __updateAdapterOfCachedStaff;

  public StaffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedStaff = new EntityInsertionAdapter<CachedStaff>(__db) {
      @Override
      public String createQuery() {
        // Eight columns. is_assistant is stored as an integer because SQLite has no boolean type.
        return "INSERT OR IGNORE INTO `staff` (`id`,`site_id`,`first_name`,`last_name`,`image_url`,`bio`,`is_assistant`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedStaff value) {
        statement.bindLong(1, value.getStaffId());
        statement.bindString(2, value.getSiteId());
        statement.bindString(3, value.getFirstName());
        statement.bindString(4, value.getLastName());
        statement.bindString(5, value.getImageUrl());
        statement.bindString(6, value.getBio());
        // true is stored as 1 and false as 0; the mapper treats any non-zero value as true.
        statement.bindLong(7, value.isAssistant() ? 1 : 0);
        statement.bindLong(8, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedStaff = new EntityDeletionOrUpdateAdapter<CachedStaff>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses both id and site_id, so the row is selected by that pair.
        return "UPDATE OR IGNORE `staff` SET `id` = ?,`site_id` = ?,`first_name` = ?,`last_name` = ?,`image_url` = ?,`bio` = ?,`is_assistant` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedStaff value) {
        // Positions 1–8 fill the SET list and 9–10 the WHERE clause. For staff 42 at site "s1",
        // only the row with id 42 and site_id "s1" changes.
        statement.bindLong(1, value.getStaffId());
        statement.bindString(2, value.getSiteId());
        statement.bindString(3, value.getFirstName());
        statement.bindString(4, value.getLastName());
        statement.bindString(5, value.getImageUrl());
        statement.bindString(6, value.getBio());
        statement.bindLong(7, value.isAssistant() ? 1 : 0);
        statement.bindLong(8, value.getTimestamp());
        statement.bindLong(9, value.getStaffId());
        statement.bindString(10, value.getSiteId());
      }
    };
  }

  // Builds a CachedStaff from the current cursor row by column name, and throws if a column is
  // missing. is_assistant becomes true for any non-zero value, and the timestamp is applied after
  // construction with setTimestamp.
  private CachedStaff __readCachedStaff(final Cursor _cursor) {
    final long _tmpStaffId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _tmpSiteId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final String _tmpFirstName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "first_name"));
    final String _tmpLastName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_name"));
    final String _tmpImageUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image_url"));
    final String _tmpBio = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bio"));
    final boolean _tmpIsAssistant = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_assistant")) != 0;
    final CachedStaff _item = new CachedStaff(_tmpStaffId,_tmpSiteId,_tmpFirstName,_tmpLastName,_tmpImageUrl,_tmpBio,_tmpIsAssistant);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Declares no converter classes: every staff column maps to a long, String or integer flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the new row id, or -1 when OR IGNORE skips the insert.
  @Override
  public Object insert(final CachedStaff entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedStaff.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when the id/site_id pair is stored and rewritten, and 0 when no row matches.
  @Override
  public Object update(final CachedStaff entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedStaff.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsertAll inside a single transaction so all of its writes commit or roll
  // back together.
  @Override
  public Object upsertAll(final List<? extends CachedStaff> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StaffDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  public Object getStaff(final long staffId, final String siteId, Continuation<? super CachedStaff> $completion) {
    // LIMIT 1 means the cursor holds at most one row even if several match.
    final String _sql = "SELECT * FROM staff WHERE staff.id = ? AND staff.site_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, staffId);
    _statement.bindString(2, siteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedStaff>() {
      @Override
      public CachedStaff call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedStaff _result;
          // moveToFirst is false on an empty cursor, so an unknown staff member yields null
          // instead of an exception.
          if (_cursor.moveToFirst()) {
            _result = __readCachedStaff(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the pooled statement is released in finally after the
          // cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }
}
