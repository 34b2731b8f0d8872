/*
 * Persists rows of the payment_method table for the abstract PaymentMethodDao, keyed by a String
 * id, binding eleven PaymentMethodEntity fields and rebuilding entities by column name in
 * __readPaymentMethodEntity. The constructor prepares insert and update adapters plus three shared
 * DELETE statements that each delete method borrows and returns. Inserts, updates and deletes run
 * as suspending calls in their own transaction, and the site and id deletes report how many rows
 * they removed. observeRaw turns a caller-built query into a Flow that re-emits when the table
 * changes. upsertAll and storePaymentMethods run superclass logic inside one transaction.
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

import app.cache.PaymentMethodEntity;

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
public final class PaymentMethodDaoImpl extends PaymentMethodDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE: an entity whose String id is already stored is skipped and reported as -1.
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  // Updates the row whose id equals the entity's payment method id; the id is bound again as the
  // last placeholder for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<PaymentMethodEntity> __updateAdapterOfPaymentMethodEntity;

  // Deletes rows for the given site and also every row with site_id 0; for siteId 5, rows with
  // site_id 5 and 0 go, while rows for site 7 stay.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySite;

  // Deletes the single row whose String id matches the bound value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Unfiltered delete of the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentMethodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `payment_method` (`id`,`billing_info_id`,`type`,`credit_card_type`,`credit_card_last_four_digits`,`expiration_date`,`gift_card_id`,`balance`,`site_id`,`site_name`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PaymentMethodEntity value) {
        // The id is text, so it is bound with bindString here and as the WHERE value in the
        // update.
        statement.bindString(1, value.getPaymentMethodId());
        statement.bindLong(2, value.getBillingInfoId());
        statement.bindString(3, value.getPaymentType());
        statement.bindString(4, value.getCreditCardType());
        statement.bindString(5, value.getCreditCardLastFourDigits());
        statement.bindString(6, value.getExpirationDate());
        statement.bindString(7, value.getGiftCardId());
        // The balance is kept as text, so it is stored and returned exactly as the entity holds
        // it, with no numeric conversion.
        statement.bindString(8, value.getBalance());
        statement.bindLong(9, value.getSiteId());
        statement.bindString(10, value.getSiteName());
        statement.bindLong(11, value.getTimestamp());
      }
    };
    this.__updateAdapterOfPaymentMethodEntity = new EntityDeletionOrUpdateAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `payment_method` SET `id` = ?,`billing_info_id` = ?,`type` = ?,`credit_card_type` = ?,`credit_card_last_four_digits` = ?,`expiration_date` = ?,`gift_card_id` = ?,`balance` = ?,`site_id` = ?,`site_name` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PaymentMethodEntity value) {
        statement.bindString(1, value.getPaymentMethodId());
        statement.bindLong(2, value.getBillingInfoId());
        statement.bindString(3, value.getPaymentType());
        statement.bindString(4, value.getCreditCardType());
        statement.bindString(5, value.getCreditCardLastFourDigits());
        statement.bindString(6, value.getExpirationDate());
        statement.bindString(7, value.getGiftCardId());
        statement.bindString(8, value.getBalance());
        statement.bindLong(9, value.getSiteId());
        statement.bindString(10, value.getSiteName());
        statement.bindLong(11, value.getTimestamp());
        // Placeholder 12 is the WHERE id; repeating the same id as placeholder 1 keeps the key
        // unchanged.
        statement.bindString(12, value.getPaymentMethodId());
      }
    };
    this.__preparedStmtOfDeleteBySite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method WHERE site_id = ? OR site_id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method WHERE payment_method.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method";
        return _query;
      }
    };
  }

  // Maps the current cursor row by column name, so any query passed to observeRaw must return
  // every payment_method column or getColumnIndexOrThrow throws.
  private PaymentMethodEntity __readPaymentMethodEntity(final Cursor _cursor) {
    final String _tmpPaymentMethodId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final long _tmpBillingInfoId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "billing_info_id"));
    final String _tmpPaymentType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
    final String _tmpCreditCardType = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "credit_card_type"));
    final String _tmpCreditCardLastFourDigits = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "credit_card_last_four_digits"));
    final String _tmpExpirationDate = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date"));
    final String _tmpGiftCardId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gift_card_id"));
    final String _tmpBalance = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "balance"));
    // site_id is read as an int, the same width as the siteId that deleteBySite and
    // storePaymentMethods take.
    final int _tmpSiteId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "site_id"));
    final String _tmpSiteName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_name"));
    final PaymentMethodEntity _item = new PaymentMethodEntity(_tmpPaymentMethodId,_tmpBillingInfoId,_tmpPaymentType,_tmpCreditCardType,_tmpCreditCardLastFourDigits,_tmpExpirationDate,_tmpGiftCardId,_tmpBalance,_tmpSiteId,_tmpSiteName);
    // The timestamp is not a constructor argument, so it is set through the setter after the
    // entity is built.
    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to an int, long or String.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PaymentMethodEntity entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the new row id, or -1 when the id was already stored and the insert was
          // ignored.
          final Long _result = __insertionAdapterOfPaymentMethodEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PaymentMethodEntity entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows changed: 0 when no row has this id, 1 when one does.
          _total += __updateAdapterOfPaymentMethodEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<? extends PaymentMethodEntity> list, Continuation<? super Unit> $completion) {
    // Runs the superclass upsertAll inside withTransaction, so every write it makes for the list
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDaoImpl.super.upsertAll(list, __cont), $completion);
  }

  @Override
  protected Flow<List<PaymentMethodEntity>> observeRaw(final SimpleSQLiteQuery query) {
    // Only payment_method is watched, so a change to any other table the query reads does not
    // re-emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"payment_method"}, new Callable<List<PaymentMethodEntity>>() {
      @Override
      public List<PaymentMethodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Presized to the row count; no matching rows emit an empty list, not null.
          final List<PaymentMethodEntity> _result = new ArrayList<PaymentMethodEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readPaymentMethodEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object deleteBySite(final int siteId, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySite.acquire();
        // The single placeholder fills the site_id = ? test, while the site_id = 0 arm takes no
        // parameter, so deleteBySite(0) removes only rows with site_id 0.
        _stmt.bindLong(1, siteId);
        __db.beginTransaction();
        try {
          // Returns the number of deleted rows, which includes the rows with site_id 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBySite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Matches the String id exactly; an unknown id deletes nothing and the call returns 0.
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released in finally so the shared statement is free for the next call even if the
          // delete threw.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; unlike the other deletes, the count is discarded and the call
          // completes with Unit.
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
  public Object storePaymentMethods(final int siteId, final List<PaymentMethodEntity> paymentMethods, Continuation<? super Unit> $completion) {
    // Runs the superclass storePaymentMethods for this siteId inside withTransaction, so every
    // write it makes for the list commits together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDaoImpl.super.storePaymentMethods(siteId, paymentMethods, __cont), $completion);
  }
}
