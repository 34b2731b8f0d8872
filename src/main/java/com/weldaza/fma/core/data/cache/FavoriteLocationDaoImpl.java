/*
 * Keeps the set of favourite location ids in the table favorite_wap_location_id, each row holding
 * just an id and a timestamp. An insert ignores a conflicting id, an update matches on the id, and
 * upsertAll runs the inherited logic in one transaction. loadFavoriteIds reads every row, and
 * deleteFavoriteId removes one id through a reused statement. Every call suspends and runs through
 * Room's coroutine executor.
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

import app.cache.FavoriteWapLocationIdEntity;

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
public final class FavoriteLocationDaoImpl extends FavoriteLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteWapLocationIdEntity> __insertionAdapterOfFavoriteWapLocationIdEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteWapLocationIdEntity> __updateAdapterOfFavoriteWapLocationIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteId;

  public FavoriteLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteWapLocationIdEntity = new EntityInsertionAdapter<FavoriteWapLocationIdEntity>(__db) {
      @Override
      public String createQuery() {
        // A conflicting id is not stored twice: the insert is ignored and insertAndReturnId
        // returns -1.
        return "INSERT OR IGNORE INTO `favorite_wap_location_id` (`wap_location_id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteWapLocationIdEntity value) {
        statement.bindLong(1, value.getWapLocationId());
        statement.bindLong(2, value.getTimestamp());
      }
    };
    this.__updateAdapterOfFavoriteWapLocationIdEntity = new EntityDeletionOrUpdateAdapter<FavoriteWapLocationIdEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so in effect only the timestamp of an existing favourite
        // changes.
        return "UPDATE OR IGNORE `favorite_wap_location_id` SET `wap_location_id` = ?,`timestamp` = ? WHERE `wap_location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteWapLocationIdEntity value) {
        statement.bindLong(1, value.getWapLocationId());
        statement.bindLong(2, value.getTimestamp());
        statement.bindLong(3, value.getWapLocationId());
      }
    };
    // Compiled once and reused by every deleteFavoriteId call.
    this.__preparedStmtOfDeleteFavoriteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_wap_location_id WHERE wap_location_id=?";
        return _query;
      }
    };
  }

  // Only the two columns are read; the timestamp goes through its setter since the constructor
  // takes the id alone.
  private FavoriteWapLocationIdEntity __readFavoriteWapLocationIdEntity(final Cursor _cursor) {
    final long _tmpWapLocationId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "wap_location_id"));
    final FavoriteWapLocationIdEntity _item = new FavoriteWapLocationIdEntity(_tmpWapLocationId);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FavoriteWapLocationIdEntity entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteWapLocationIdEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FavoriteWapLocationIdEntity entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // 0 when no favourite has this id.
          _total += __updateAdapterOfFavoriteWapLocationIdEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends FavoriteWapLocationIdEntity> list, Continuation<? super Unit> $completion) {
    // withTransaction makes the inherited upsertAll commit as a whole or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FavoriteLocationDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  public Object loadFavoriteIds(Continuation<? super List<FavoriteWapLocationIdEntity>> $completion) {
    // The query has no WHERE or ORDER BY, so it returns every row in whatever order SQLite gives.
    final String _sql = "SELECT * FROM favorite_wap_location_id";
    // A pooled query with zero arguments, released in the finally block so it goes back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the caller's coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteWapLocationIdEntity>>() {
      @Override
      public List<FavoriteWapLocationIdEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list.
          final List<FavoriteWapLocationIdEntity> _result = new ArrayList<FavoriteWapLocationIdEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readFavoriteWapLocationIdEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavoriteId(final long id, Continuation<? super Unit> $completion) {
    // true runs the delete on Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteId.acquire();
        // Binds the id to the only placeholder before the transaction starts. An id with no row
        // deletes nothing and still returns Unit.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, also on failure, so the shared statement is free for
          // the next delete.
          __preparedStmtOfDeleteFavoriteId.release(_stmt);
        }
      }
    }, $completion);
  }
}
