/*
 * Stores and queries rows of the passes table for the abstract PassesDao, binding sixteen
 * PassEntity fields to columns and reading them back by column name in __readPassEntity. The
 * constructor prepares insert and update adapters and two shared DELETE statements that are
 * borrowed and returned on each call. Single inserts, updates and deletes run as suspending calls
 * in their own transaction. upsertAll and purgeAndStoreUserPasses delegate to the superclass
 * inside withTransaction so its steps commit as a unit. rawQuery turns a caller-built query into a
 * Flow that re-emits the full mapped list whenever the passes table changes.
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

import app.cache.PassEntity;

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
public final class PassesDaoImpl extends PassesDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE: a pass whose id already exists is left untouched and the insert reports -1.
  private final EntityInsertionAdapter<PassEntity> __insertionAdapterOfPassEntity;

  // Updates the row whose id equals the entity's pass id; placeholder 17 repeats that id for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<PassEntity> __updateAdapterOfPassEntity;

  // Unfiltered delete of every pass; the compiled statement is kept in this holder and reused
  // across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes every pass whose is_active equals the bound value, which deleteByActive sets to 1 or
  // 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByActive;

  public PassesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassEntity = new EntityInsertionAdapter<PassEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `passes` (`id`,`product_id`,`name`,`total_sessions`,`sessions_remaining`,`is_active`,`expiration_date`,`activated_date`,`payment_date`,`is_unlimited`,`program_id`,`program_type`,`site_name`,`site_id`,`client_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PassEntity value) {
        statement.bindLong(1, value.getPassId());
        statement.bindLong(2, value.getProductId());
        statement.bindString(3, value.getPassName());
        statement.bindLong(4, value.getTotalSessions());
        statement.bindLong(5, value.getSessionsRemaining());
        // The active and unlimited flags are stored as 1 or 0 and read back as true for any
        // nonzero value.
        statement.bindLong(6, value.getActive() ? 1 : 0);
        statement.bindString(7, value.getExpirationDate());
        statement.bindString(8, value.getActivatedDate());
        statement.bindString(9, value.getPaymentDate());
        statement.bindLong(10, value.getUnlimited() ? 1 : 0);
        statement.bindLong(11, value.getProgramId());
        statement.bindString(12, value.getProgramType());
        statement.bindString(13, value.getSiteName());
        statement.bindLong(14, value.getSiteId());
        statement.bindLong(15, value.getClientId());
        statement.bindLong(16, value.getTimestamp());
      }
    };
    this.__updateAdapterOfPassEntity = new EntityDeletionOrUpdateAdapter<PassEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `passes` SET `id` = ?,`product_id` = ?,`name` = ?,`total_sessions` = ?,`sessions_remaining` = ?,`is_active` = ?,`expiration_date` = ?,`activated_date` = ?,`payment_date` = ?,`is_unlimited` = ?,`program_id` = ?,`program_type` = ?,`site_name` = ?,`site_id` = ?,`client_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PassEntity value) {
        statement.bindLong(1, value.getPassId());
        statement.bindLong(2, value.getProductId());
        statement.bindString(3, value.getPassName());
        statement.bindLong(4, value.getTotalSessions());
        statement.bindLong(5, value.getSessionsRemaining());
        statement.bindLong(6, value.getActive() ? 1 : 0);
        statement.bindString(7, value.getExpirationDate());
        statement.bindString(8, value.getActivatedDate());
        statement.bindString(9, value.getPaymentDate());
        statement.bindLong(10, value.getUnlimited() ? 1 : 0);
        statement.bindLong(11, value.getProgramId());
        statement.bindString(12, value.getProgramType());
        statement.bindString(13, value.getSiteName());
        statement.bindLong(14, value.getSiteId());
        statement.bindLong(15, value.getClientId());
        statement.bindLong(16, value.getTimestamp());
        // Binding the same id as placeholder 1 keeps the key unchanged; a pass not yet stored
        // matches no row and nothing is written.
        statement.bindLong(17, value.getPassId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passes where is_active=?";
        return _query;
      }
    };
  }

  // Maps the current cursor row to a PassEntity by column name, so any query feeding it must
  // return every passes column or getColumnIndexOrThrow fails.
  private PassEntity __readPassEntity(final Cursor _cursor) {
    final long _tmpPassId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final long _tmpProductId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "product_id"));
    final String _tmpPassName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final int _tmpTotalSessions = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "total_sessions"));
    final int _tmpSessionsRemaining = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sessions_remaining"));
    final boolean _tmpActive = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_active")) != 0;
    final String _tmpExpirationDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date"));
    final String _tmpActivatedDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "activated_date"));
    final String _tmpPaymentDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "payment_date"));
    final boolean _tmpUnlimited = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlimited")) != 0;
    final int _tmpProgramId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "program_id"));
    final String _tmpProgramType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "program_type"));
    final String _tmpSiteName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_name"));
    final long _tmpSiteId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final long _tmpClientId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "client_id"));
    final PassEntity _item = new PassEntity(_tmpPassId,_tmpProductId,_tmpPassName,_tmpTotalSessions,_tmpSessionsRemaining,_tmpActive,_tmpExpirationDate,_tmpActivatedDate,_tmpPaymentDate,_tmpUnlimited,_tmpProgramId,_tmpProgramType,_tmpSiteName,_tmpSiteId,_tmpClientId);
    // The timestamp is not a constructor argument, so it is set through the setter after the
    // entity is built.
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // No type converters are needed because every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PassEntity entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the new row id, or -1 when the id was already present and the insert was
          // ignored.
          final Long _result = __insertionAdapterOfPassEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PassEntity entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows changed: 0 if no pass has this id, 1 if one does.
          _total += __updateAdapterOfPassEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends PassEntity> list, Continuation<? super Unit> $completion) {
    // Runs the superclass upsertAll inside withTransaction, so every write it makes for the list
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PassesDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  protected Flow<List<PassEntity>> rawQuery(final SimpleSQLiteQuery query) {
    // Only the passes table is watched: a change there re-runs the query and emits a new list, but
    // changes to any other table the query reads do not trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"passes"}, new Callable<List<PassEntity>>() {
      @Override
      public List<PassEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Presized to the row count; an empty result emits an empty list, not null.
          final List<PassEntity> _result = new ArrayList<PassEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readPassEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object purgeAndStoreUserPasses(final List<app.model.PassEntity> passes, final boolean active, Continuation<? super Unit> $completion) {
    // The list holds app.model.PassEntity, a different type from the imported
    // app.cache.PassEntity; the superclass call runs inside one transaction, so every write it
    // makes for this call commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PassesDaoImpl.super.purgeAndStoreUserPasses(passes, active, __cont), $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is borrowed before the transaction and handed back in the finally
        // block so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; the deleted count is discarded and the call completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByActive(final boolean active, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByActive.acquire();
        // True binds 1 and false binds 0, matching how insert stores is_active, so
        // deleteByActive(false) removes only inactive passes.
        final int _tmpActive = active ? 1 : 0;
        _stmt.bindLong(1, _tmpActive);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is free for reuse whether the delete
          // succeeded or threw.
          __preparedStmtOfDeleteByActive.release(_stmt);
        }
      }
    }, $completion);
  }
}
