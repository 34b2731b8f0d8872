/*
 * Stores a site's gender options in the table genderOptions, matched by site and option id, and
 * reads them back. An insert skips a conflicting row, and an update matches on both site_id and
 * id. upsertAll wraps the inherited logic in one transaction. queryGenderOptions runs a query
 * built by the caller once and maps each row through the shared reader. The two flags are stored
 * as 1 or 0.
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

import app.cache.GenderOptionEntity;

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
public final class GenderOptionDaoImpl extends GenderOptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenderOptionEntity> __insertionAdapterOfGenderOptionEntity;

  private final EntityDeletionOrUpdateAdapter<GenderOptionEntity> __updateAdapterOfGenderOptionEntity;

  public GenderOptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenderOptionEntity = new EntityInsertionAdapter<GenderOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is kept as it is, and insertAndReturnId gives -1.
        return "INSERT OR IGNORE INTO `genderOptions` (`id`,`site_id`,`gender_option_name`,`is_active`,`is_system`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenderOptionEntity value) {
        statement.bindLong(1, value.getGenderOptionId());
        statement.bindLong(2, value.getSiteId());
        statement.bindString(3, value.getGenderOptionName());
        // Booleans become 1 for true and 0 for false, e.g. an active, non-system option stores
        // is_active 1 and is_system 0.
        statement.bindLong(4, value.getActive() ? 1 : 0);
        statement.bindLong(5, value.getSystem() ? 1 : 0);
        statement.bindLong(6, value.getTimestamp());
      }
    };
    this.__updateAdapterOfGenderOptionEntity = new EntityDeletionOrUpdateAdapter<GenderOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on site_id and id together, bound as parameters 7 and 8, so the same option id
        // at another site is never changed.
        return "UPDATE OR IGNORE `genderOptions` SET `id` = ?,`site_id` = ?,`gender_option_name` = ?,`is_active` = ?,`is_system` = ?,`timestamp` = ? WHERE `site_id` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenderOptionEntity value) {
        statement.bindLong(1, value.getGenderOptionId());
        statement.bindLong(2, value.getSiteId());
        statement.bindString(3, value.getGenderOptionName());
        statement.bindLong(4, value.getActive() ? 1 : 0);
        statement.bindLong(5, value.getSystem() ? 1 : 0);
        statement.bindLong(6, value.getTimestamp());
        statement.bindLong(7, value.getSiteId());
        statement.bindLong(8, value.getGenderOptionId());
      }
    };
  }

  // Reads columns by name, so a query missing any of the six columns makes getColumnIndexOrThrow
  // throw. The timestamp is set after construction.
  private GenderOptionEntity __readGenderOptionEntity(final Cursor _cursor) {
    final int _tmpGenderOptionId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final int _tmpSiteId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final String _tmpGenderOptionName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gender_option_name"));
    // Any non-zero value reads as true, e.g. a stored 2 gives true, and only 0 gives false.
    final boolean _tmpActive = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_active")) != 0;
    final boolean _tmpSystem = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_system")) != 0;
    final GenderOptionEntity _item = new GenderOptionEntity(_tmpGenderOptionId,_tmpSiteId,_tmpGenderOptionName,_tmpActive,_tmpSystem);
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // No converters are needed, since each column is an integer or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final GenderOptionEntity entity, Continuation<? super Long> $completion) {
    // true puts the insert on Room's transaction context, and the Callable's own transaction
    // commits only after setTransactionSuccessful.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfGenderOptionEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final GenderOptionEntity entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // 1 when a row with this site and id exists, 0 otherwise.
          _total += __updateAdapterOfGenderOptionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends GenderOptionEntity> list, Continuation<? super Unit> $completion) {
    // All writes of the inherited upsertAll commit together, or none do if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GenderOptionDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  protected Object queryGenderOptions(final SimpleSQLiteQuery query, Continuation<? super List<GenderOptionEntity>> $completion) {
    // Cancelling the calling coroutine cancels the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GenderOptionEntity>>() {
      @Override
      public List<GenderOptionEntity> call() throws Exception {
        // The caller's query decides filtering and order, but it must return all six mapped
        // columns.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<GenderOptionEntity> _result = new ArrayList<GenderOptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readGenderOptionEntity(_cursor));
          }
          return _result;
        } finally {
          // Freed in finally, even when a row fails to map.
          _cursor.close();
        }
      }
    }, $completion);
  }
}
