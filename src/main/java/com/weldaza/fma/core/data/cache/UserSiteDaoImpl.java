/*
 * Stores CachedUserSite rows in the user_site table through Room, with rows matched on id alone.
 * insert and update use adapters built in the constructor, each running inside its own
 * transaction. upsertAll runs the superclass logic within one transaction. observeUserSites
 * returns a Flow of every row; it is queried again whenever user_site changes, and each row is
 * mapped by __readCachedUserSite.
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

import app.cache.CachedUserSite;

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
public final class UserSiteDaoImpl extends UserSiteDao {
  // The database shared by both adapters and by the observed query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedUserSite> __insertionAdapterOfCachedUserSite;

  private final EntityDeletionOrUpdateAdapter<CachedUserSite> __updateAdapterOfCachedUserSite;

  public UserSiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedUserSite = new EntityInsertionAdapter<CachedUserSite>(__db) {
      @Override
      public String createQuery() {
        // Five columns. site_id and site_client_id are stored as integers and site_name as text.
        return "INSERT OR IGNORE INTO `user_site` (`id`,`site_id`,`site_name`,`site_client_id`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedUserSite value) {
        statement.bindLong(1, value.getUserSiteId());
        statement.bindLong(2, value.getSiteId());
        statement.bindString(3, value.getSiteName());
        statement.bindLong(4, value.getSiteClientId());
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedUserSite = new EntityDeletionOrUpdateAdapter<CachedUserSite>(__db) {
      @Override
      public String createQuery() {
        // Only id appears in the WHERE clause, so update can change site_id, site_name and
        // site_client_id of an existing row.
        return "UPDATE OR IGNORE `user_site` SET `id` = ?,`site_id` = ?,`site_name` = ?,`site_client_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedUserSite value) {
        // Positions 1–5 fill the SET list and position 6 the WHERE clause. An entity with id 7
        // overwrites row 7, or changes nothing if no such row exists.
        statement.bindLong(1, value.getUserSiteId());
        statement.bindLong(2, value.getSiteId());
        statement.bindString(3, value.getSiteName());
        statement.bindLong(4, value.getSiteClientId());
        statement.bindLong(5, value.getTimestamp());
        statement.bindLong(6, value.getUserSiteId());
      }
    };
  }

  // Builds a CachedUserSite from the current cursor row by column name, and throws when a column
  // is missing. The timestamp is applied after construction because the constructor does not take
  // it.
  private CachedUserSite __readCachedUserSite(final Cursor _cursor) {
    final long _tmpUserSiteId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final int _tmpSiteId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final String _tmpSiteName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_name"));
    final int _tmpSiteClientId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "site_client_id"));
    final CachedUserSite _item = new CachedUserSite(_tmpUserSiteId,_tmpSiteId,_tmpSiteName,_tmpSiteClientId);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // Declares no converter classes; every column maps to a number or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the new row id, or -1 when OR IGNORE skips a conflicting row.
  @Override
  public Object insert(final CachedUserSite entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedUserSite.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns 1 when a row with the entity's id exists and is rewritten, and 0 otherwise.
  @Override
  public Object update(final CachedUserSite entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedUserSite.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the superclass upsertAll inside a single transaction so its writes commit or roll back
  // together.
  @Override
  public Object upsertAll(final List<? extends CachedUserSite> list, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserSiteDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  public Flow<List<CachedUserSite>> observeUserSites() {
    final String _sql = "SELECT * FROM user_site";
    // The query has no parameters, so it is acquired with 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every user_site row each time the table is invalidated; an empty table gives an empty
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_site"}, new Callable<List<CachedUserSite>>() {
      @Override
      public List<CachedUserSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CachedUserSite> _result = new ArrayList<CachedUserSite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCachedUserSite(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at finalization, because the Flow may run the same pooled query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
