/*
 * Reads and writes rows of the wap_global_settings table for the abstract GlobalSettingsDao,
 * mapping each CachedWapGlobalSettings to eleven columns and back. The constructor builds an
 * insert adapter and an update adapter. insert and update each run in their own transaction as
 * suspending calls through CoroutinesRoom. Reads go through __readCachedWapGlobalSettings, either
 * once via loadGlobalSettings or as a Flow from observeGlobalSettings that re-runs its query when
 * the table changes. upsertAll hands its work to the superclass inside one transaction, so
 * whatever the superclass does for the list commits or rolls back together.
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

import app.cache.CachedWapGlobalSettings;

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
public final class GlobalSettingsDaoImpl extends GlobalSettingsDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement, so a row whose id already exists is skipped, not
  // replaced; changing an existing row needs update instead.
  private final EntityInsertionAdapter<CachedWapGlobalSettings> __insertionAdapterOfCachedWapGlobalSettings;

  // Holds the UPDATE OR IGNORE statement keyed by id; it has one more placeholder than the insert
  // because the id is bound a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings> __updateAdapterOfCachedWapGlobalSettings;

  public GlobalSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapGlobalSettings = new EntityInsertionAdapter<CachedWapGlobalSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `wap_global_settings` (`id`,`show_signed_in_visits_only`,`show_visit_class_count`,`defer_add_user`,`hide_facebook_login`,`hide_apple_login`,`hide_google_login`,`hide_home_screen`,`video_tab`,`sync_credit_card_with_profile`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapGlobalSettings value) {
        statement.bindLong(1, value.getId());
        // Booleans are stored as 1 or 0, and the reader turns any nonzero value back into true.
        statement.bindLong(2, value.getShowSignedInVisitsOnly() ? 1 : 0);
        statement.bindLong(3, value.getShowVisitClassCount() ? 1 : 0);
        statement.bindLong(4, value.getDeferAddUser() ? 1 : 0);
        statement.bindLong(5, value.getHideFacebookLogin() ? 1 : 0);
        statement.bindLong(6, value.getHideAppleLogin() ? 1 : 0);
        statement.bindLong(7, value.getHideGoogleLogin() ? 1 : 0);
        statement.bindLong(8, value.getHideHomeScreen() ? 1 : 0);
        statement.bindString(9, value.getVideoTab());
        statement.bindLong(10, value.getSyncCreditCardWithProfile() ? 1 : 0);
        statement.bindLong(11, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedWapGlobalSettings = new EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `wap_global_settings` SET `id` = ?,`show_signed_in_visits_only` = ?,`show_visit_class_count` = ?,`defer_add_user` = ?,`hide_facebook_login` = ?,`hide_apple_login` = ?,`hide_google_login` = ?,`hide_home_screen` = ?,`video_tab` = ?,`sync_credit_card_with_profile` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedWapGlobalSettings value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getShowSignedInVisitsOnly() ? 1 : 0);
        statement.bindLong(3, value.getShowVisitClassCount() ? 1 : 0);
        statement.bindLong(4, value.getDeferAddUser() ? 1 : 0);
        statement.bindLong(5, value.getHideFacebookLogin() ? 1 : 0);
        statement.bindLong(6, value.getHideAppleLogin() ? 1 : 0);
        statement.bindLong(7, value.getHideGoogleLogin() ? 1 : 0);
        statement.bindLong(8, value.getHideHomeScreen() ? 1 : 0);
        statement.bindString(9, value.getVideoTab());
        statement.bindLong(10, value.getSyncCreditCardWithProfile() ? 1 : 0);
        statement.bindLong(11, value.getTimestamp());
        // Placeholder 12 is the WHERE id; binding the same id as placeholder 1 keeps the primary
        // key unchanged, so an entity with id 3 rewrites only row 3.
        statement.bindLong(12, value.getId());
      }
    };
  }

  // Builds one entity from the row under the cursor, looking each column up by name so the mapping
  // holds whatever column order SELECT * returns; a missing column throws instead of reading wrong
  // data.
  private CachedWapGlobalSettings __readCachedWapGlobalSettings(final Cursor _cursor) {
    final int _tmpId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final boolean _tmpShowSignedInVisitsOnly = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only")) != 0;
    final boolean _tmpShowVisitClassCount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count")) != 0;
    final boolean _tmpDeferAddUser = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user")) != 0;
    final boolean _tmpHideFacebookLogin = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login")) != 0;
    final boolean _tmpHideAppleLogin = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login")) != 0;
    final boolean _tmpHideGoogleLogin = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login")) != 0;
    final boolean _tmpHideHomeScreen = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hide_home_screen")) != 0;
    final String _tmpVideoTab = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab"));
    final boolean _tmpSyncCreditCardWithProfile = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync_credit_card_with_profile")) != 0;
    final CachedWapGlobalSettings _item = new CachedWapGlobalSettings(_tmpId,_tmpShowSignedInVisitsOnly,_tmpShowVisitClassCount,_tmpDeferAddUser,_tmpHideFacebookLogin,_tmpHideAppleLogin,_tmpHideGoogleLogin,_tmpHideHomeScreen,_tmpVideoTab,_tmpSyncCreditCardWithProfile);
    // The timestamp is not a constructor argument, so it is copied in through the setter after the
    // object is built.
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  // No type converters are needed because every column maps to an int, long, boolean or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CachedWapGlobalSettings entity, Continuation<? super Long> $completion) {
    // The true flag marks this as a transactional write, so CoroutinesRoom runs the callable on
    // the database's transaction dispatcher rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row because its id already
          // exists.
          final Long _result = __insertionAdapterOfCachedWapGlobalSettings.insertAndReturnId(entity);
          // endTransaction commits only after this call; an exception skips it and the finally
          // block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedWapGlobalSettings entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed: 1 when a row with the entity's id exists, 0
          // when none does, since nothing is inserted on a miss.
          _total += __updateAdapterOfCachedWapGlobalSettings.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends CachedWapGlobalSettings> list, Continuation<? super Unit> $completion) {
    // Runs the superclass upsertAll inside withTransaction, passing on the continuation it is
    // given, so all of the superclass's writes for this list commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GlobalSettingsDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  public Flow<CachedWapGlobalSettings> observeGlobalSettings(final int ownerId) {
    // The ownerId argument is matched against the id column, the primary key the update adapter
    // also keys on, so at most one row matches.
    final String _sql = "SELECT * FROM wap_global_settings where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, ownerId);
    // The false flag means no transaction; the table-name array tells the Flow which table's
    // changes trigger a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wap_global_settings"}, new Callable<CachedWapGlobalSettings>() {
      @Override
      public CachedWapGlobalSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedWapGlobalSettings _result;
          if (_cursor.moveToFirst()) {
            _result = __readCachedWapGlobalSettings(_cursor);
          } else {
            // When no row has that id the Flow emits null rather than ending.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every re-run of the Flow, so it is released only when
        // the callable is garbage collected, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public Object loadGlobalSettings(final int ownerId, Continuation<? super CachedWapGlobalSettings> $completion) {
    final String _sql = "SELECT * FROM wap_global_settings where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, ownerId);
    // The cancellation signal lets a cancelled coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedWapGlobalSettings>() {
      @Override
      public CachedWapGlobalSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CachedWapGlobalSettings _result;
          if (_cursor.moveToFirst()) {
            _result = __readCachedWapGlobalSettings(_cursor);
          } else {
            // Returns null when no settings row has that id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so the statement is released right after it, unlike the
          // Flow version that keeps it alive.
          _statement.release();
        }
      }
    }, $completion);
  }
}
