package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.converters.IntListConverter;
import app.cache.CachedSubscriberTab;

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
public final class SubscriberDaoImpl extends SubscriberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedSubscriberTab> __insertionAdapterOfCachedSubscriberTab;

  private final EntityDeletionOrUpdateAdapter<CachedSubscriberTab> __updateAdapterOfCachedSubscriberTab;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteId;

  private final IntListConverter __intListConverter = new IntListConverter();

  public SubscriberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSubscriberTab = new EntityInsertionAdapter<CachedSubscriberTab>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same key untouched, and insertAndReturnId then
        // yields -1 instead of a row id. The ten columns must stay in the order of bind indices 1
        // to 10.
        return "INSERT OR IGNORE INTO `subscriber_tab` (`tab_id`,`consumer_mode_name`,`sort_order`,`is_reservation`,`is_enrollment`,`is_appointment`,`type_group_ids`,`tab_data`,`site_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedSubscriberTab value) {
        statement.bindLong(1, value.getTabId());
        if (value.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConsumerModeName());
        }
        statement.bindLong(3, value.getSortOrder());
        // Flags are stored as 1 or 0. The reader maps any non-zero value back to true.
        final int _tmp = value.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = value.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // A null list is bound as SQL NULL without reaching the converter. A non-null list is
        // stored as the converter's text form.
        final String _tmp_3 = value.getTypeGroupIds() == null ? null : __intListConverter.fromIntList(value.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (value.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTabData());
        }
        statement.bindLong(9, value.getSiteId());
        statement.bindLong(10, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedSubscriberTab = new EntityDeletionOrUpdateAdapter<CachedSubscriberTab>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `subscriber_tab` SET `tab_id` = ?,`consumer_mode_name` = ?,`sort_order` = ?,`is_reservation` = ?,`is_enrollment` = ?,`is_appointment` = ?,`type_group_ids` = ?,`tab_data` = ?,`site_id` = ?,`timestamp` = ? WHERE `site_id` = ? AND `tab_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedSubscriberTab value) {
        statement.bindLong(1, value.getTabId());
        if (value.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConsumerModeName());
        }
        statement.bindLong(3, value.getSortOrder());
        final int _tmp = value.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = value.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3 = value.getTypeGroupIds() == null ? null : __intListConverter.fromIntList(value.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (value.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTabData());
        }
        statement.bindLong(9, value.getSiteId());
        statement.bindLong(10, value.getTimestamp());
        // Indices 11 and 12 bind the key from the same entity. The key columns are therefore
        // rewritten with their own values, and update cannot move a tab to another site or tab id.
        statement.bindLong(11, value.getSiteId());
        statement.bindLong(12, value.getTabId());
      }
    };
    this.__preparedStmtOfDeleteBySiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriber_tab WHERE site_id = ?";
        return _query;
      }
    };
  }

  // Every column is optional here because a raw query may select only some of them. A missing
  // column gives 0 for numbers, false for flags and null for text and the id list, rather than
  // throwing.
  private CachedSubscriberTab __readCachedSubscriberTab(Cursor cursor) {
    CachedSubscriberTab _item;
    final int _cursorIndexOfTabId = cursor.getColumnIndex("tab_id");
    final int _cursorIndexOfConsumerModeName = cursor.getColumnIndex("consumer_mode_name");
    final int _cursorIndexOfSortOrder = cursor.getColumnIndex("sort_order");
    final int _cursorIndexOfIsReservation = cursor.getColumnIndex("is_reservation");
    final int _cursorIndexOfIsEnrollment = cursor.getColumnIndex("is_enrollment");
    final int _cursorIndexOfIsAppointment = cursor.getColumnIndex("is_appointment");
    final int _cursorIndexOfTypeGroupIds = cursor.getColumnIndex("type_group_ids");
    final int _cursorIndexOfTabData = cursor.getColumnIndex("tab_data");
    final int _cursorIndexOfSiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _tmpTabId;
    if (_cursorIndexOfTabId != -1) {
      _tmpTabId = cursor.getInt(_cursorIndexOfTabId);
    }  else  {
      _tmpTabId = 0;
    }
    final String _tmpConsumerModeName;
    if (_cursorIndexOfConsumerModeName != -1) {
      if (cursor.isNull(_cursorIndexOfConsumerModeName)) {
        _tmpConsumerModeName = null;
      } else {
        _tmpConsumerModeName = cursor.getString(_cursorIndexOfConsumerModeName);
      }
    }  else  {
      _tmpConsumerModeName = null;
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder != -1) {
      _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
    }  else  {
      _tmpSortOrder = 0;
    }
    final boolean _tmpIsReservation;
    if (_cursorIndexOfIsReservation != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsReservation);
      _tmpIsReservation = _tmp != 0;
    }  else  {
      _tmpIsReservation = false;
    }
    final boolean _tmpIsEnrollment;
    if (_cursorIndexOfIsEnrollment != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsEnrollment);
      _tmpIsEnrollment = _tmp_1 != 0;
    }  else  {
      _tmpIsEnrollment = false;
    }
    final boolean _tmpIsAppointment;
    if (_cursorIndexOfIsAppointment != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsAppointment);
      _tmpIsAppointment = _tmp_2 != 0;
    }  else  {
      _tmpIsAppointment = false;
    }
    final List<Integer> _tmpTypeGroupIds;
    if (_cursorIndexOfTypeGroupIds != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfTypeGroupIds)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfTypeGroupIds);
      }
      // The converter also receives null when the column holds NULL, so its handling of null
      // decides the list.
      _tmpTypeGroupIds = __intListConverter.toIntList(_tmp_3);
    }  else  {
      _tmpTypeGroupIds = null;
    }
    final String _tmpTabData;
    if (_cursorIndexOfTabData != -1) {
      if (cursor.isNull(_cursorIndexOfTabData)) {
        _tmpTabData = null;
      } else {
        _tmpTabData = cursor.getString(_cursorIndexOfTabData);
      }
    }  else  {
      _tmpTabData = null;
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId != -1) {
      _tmpSiteId = cursor.getLong(_cursorIndexOfSiteId);
    }  else  {
      _tmpSiteId = 0;
    }
    _item = new CachedSubscriberTab(_tmpTabId,_tmpConsumerModeName,_tmpSortOrder,_tmpIsReservation,_tmpIsEnrollment,_tmpIsAppointment,_tmpTypeGroupIds,_tmpTabData,_tmpSiteId);
    // The timestamp is not a constructor argument. When the column is absent, the entity keeps
    // whatever default its constructor set.
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _item.setTimestamp(_tmpTimestamp);
    }
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // A failure part-way through rolls back every row the base method wrote.
  @Override
  public Object upsertAll(final List<? extends CachedSubscriberTab> tabs,
      Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a single transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubscriberDaoImpl.super.upsertAll(tabs, __cont), continuation);
  }

  // The shared statement is bound before the transaction starts. It is handed back in finally, so
  // it returns to the pool even when the delete throws.
  @Override
  public Object deleteBySite(final long siteId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBySiteId.release(_stmt);
        }
      }
    }, continuation);
  }

  // The flow re-runs the caller's SQL only when subscriber_tab changes. A raw query that joins
  // other tables will not re-emit on changes to those tables.
  @Override
  protected Flow<List<CachedSubscriberTab>> queryRaw(final SimpleSQLiteQuery simpleQuery) {
    final SupportSQLiteQuery _internalQuery = simpleQuery;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscriber_tab"}, new Callable<List<CachedSubscriberTab>>() {
      @Override
      public List<CachedSubscriberTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CachedSubscriberTab> _result = new ArrayList<CachedSubscriberTab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedSubscriberTab _item;
            _item = __readCachedSubscriberTab(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the new row id, or -1 when a row with the same key already existed and the insert was
  // ignored.
  @Override
  public Object insert(final CachedSubscriberTab tab, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedSubscriberTab.insertAndReturnId(tab);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of rows changed. This is 0 when no row matches the tab's site and tab id,
  // or when the change was ignored on conflict.
  @Override
  public Object update(final CachedSubscriberTab tab, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total += __updateAdapterOfCachedSubscriberTab.handle(tab);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
