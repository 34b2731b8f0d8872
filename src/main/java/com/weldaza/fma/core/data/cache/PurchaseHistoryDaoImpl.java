/*
 * Maps CachedSaleItem objects to rows of the purchase_history table and back, and runs that
 * table's writes and observed reads on the RoomDatabase passed to the constructor. Single-row
 * insert, update and deleteAll run as suspending calls through CoroutinesRoom.execute, each in its
 * own transaction, using prepared adapters or one shared DELETE statement. upsertAll and
 * purgeAndStorePurchaseHistory instead wrap the parent class's implementation in
 * RoomDatabaseKt.withTransaction, so all their steps commit or roll back together. Reads come from
 * observeRaw, whose Flow turns each result row into an item through readRow. One
 * BigDecimalConverter serves both writing and reading amounts.
 */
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

import app.room.converters.BigDecimalConverter;
import app.cache.CachedSaleItem;
import app.model.SaleItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseHistoryDaoImpl extends PurchaseHistoryDao {
  private final RoomDatabase database;

  // Binds six values in the column order of its INSERT; OR IGNORE makes a row that breaks a table
  // constraint get skipped instead of raising an error.
  private final EntityInsertionAdapter<CachedSaleItem> insertAdapter;

  // Rewrites every column of the row whose id equals the entity's own sale item id; OR IGNORE
  // turns an update that would break a constraint into a no-op.
  private final EntityDeletionOrUpdateAdapter<CachedSaleItem> updateAdapter;

  // Has no WHERE clause, so it empties the table for every site at once; acquire and release let
  // calls reuse one compiled statement.
  private final SharedSQLiteStatement clearStatement;

  // The same converter binds purchase_amount and reads it back in readRow, so stored amounts are
  // text in whatever form fromBigDecimal produces.
  private final BigDecimalConverter converter = new BigDecimalConverter();

  public PurchaseHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter<CachedSaleItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `purchase_history` (`description`,`sale_date`,`purchase_amount`,`site_id`,`id`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedSaleItem entity) {
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        statement.bindLong(2, entity.getSaleDate());
        final String _tmp;
        // If the converter yields null, column 3 is bound as SQL NULL rather than passed to
        // bindString.
        _tmp = converter.fromBigDecimal(entity.getPurchaseAmount());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSiteId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSiteId());
        }
        final Integer _tmpSaleItemId;
        // The id is a boxed Integer that may be null, so it is checked before bindLong unboxes it,
        // which would otherwise throw.
        _tmpSaleItemId = entity.getSaleItemId();
        if (_tmpSaleItemId == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmpSaleItemId);
        }
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<CachedSaleItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `purchase_history` SET `description` = ?,`sale_date` = ?,`purchase_amount` = ?,`site_id` = ?,`id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedSaleItem entity) {
        if (entity.getDescription() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDescription());
        }
        statement.bindLong(2, entity.getSaleDate());
        final String _tmp;
        _tmp = converter.fromBigDecimal(entity.getPurchaseAmount());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSiteId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSiteId());
        }
        final Integer _tmpSaleItemId;
        _tmpSaleItemId = entity.getSaleItemId();
        if (_tmpSaleItemId == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmpSaleItemId);
        }
        statement.bindLong(6, entity.getTimestamp());
        // Parameter 7 is the WHERE key and repeats the entity's id, so an item whose id is null
        // matches no row, because id = NULL is never true, and the update changes nothing.
        final Integer _tmpSaleItemId_1;
        _tmpSaleItemId_1 = entity.getSaleItemId();
        if (_tmpSaleItemId_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmpSaleItemId_1);
        }
      }
    };
    clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_history";
        return _query;
      }
    };
  }

  /**
   * Reads a single row from the current cursor position into a CachedSaleItem.
   */
  private CachedSaleItem readRow(Cursor c) {
    // getColumnIndex returns -1 for a column the query did not select, so any projection can be
    // read: a query returning only description and sale_date yields items with null amount and
    // site, with id and timestamp left as the constructor set them.
    final int descriptionIdx = c.getColumnIndex("description");
    final int saleDateIdx = c.getColumnIndex("sale_date");
    final int purchaseAmountIdx = c.getColumnIndex("purchase_amount");
    final int siteIdIdx = c.getColumnIndex("site_id");
    final int idIdx = c.getColumnIndex("id");
    final int timestampIdx = c.getColumnIndex("timestamp");
    final String description =
        descriptionIdx == -1 || c.isNull(descriptionIdx) ? null : c.getString(descriptionIdx);
    // sale_date is a primitive long, so an absent column reads as 0 rather than null.
    final long saleDate = saleDateIdx == -1 ? 0L : c.getLong(saleDateIdx);
    final BigDecimal purchaseAmount;
    if (purchaseAmountIdx == -1) {
      purchaseAmount = null;
    } else {
      final String _tmp = c.isNull(purchaseAmountIdx) ? null : c.getString(purchaseAmountIdx);
      purchaseAmount = converter.toBigDecimal(_tmp);
    }
    final String siteId =
        siteIdIdx == -1 || c.isNull(siteIdIdx) ? null : c.getString(siteIdIdx);
    // Only four fields pass through the constructor; id and timestamp are applied afterwards with
    // setters, and only when their columns are present.
    final CachedSaleItem item = new CachedSaleItem(
        description,
        saleDate,
        purchaseAmount,
        siteId
    );
    if (idIdx != -1) {
      final Integer _saleItemId;
      if (c.isNull(idIdx)) {
        _saleItemId = null;
      } else {
        _saleItemId = c.getInt(idIdx);
      }
      item.setSaleItemId(_saleItemId);
    }
    if (timestampIdx != -1) {
      item.setTimestamp(c.getLong(timestampIdx));
    }
    return item;
  }

  /** Returns an empty list of required type converters. */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsertAll(final List<? extends CachedSaleItem> purchaseHistory,
      Continuation<? super Unit> $completion) {
    // Runs the parent's upsertAll inside one transaction, so a failure partway through the list
    // rolls back every row it had already written.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> super.upsertAll(purchaseHistory, __cont), $completion);
  }

  @Override
  public Flow<List<CachedSaleItem>> observeRaw(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _sql = query;
    // The Flow re-runs the Callable each time purchase_history is invalidated; a query that also
    // reads other tables does not re-emit when only those tables change. The false argument means
    // the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"purchase_history"}, new Callable<List<CachedSaleItem>>() {
      @Override
      public List<CachedSaleItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          // getCount sizes the list up front to the number of result rows.
          final List<CachedSaleItem> _result = new ArrayList<CachedSaleItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when readRow throws partway through.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object purgeAndStorePurchaseHistory(final String siteId,
      final List<SaleItemEntity> purchaseHistory, Continuation<? super Unit> $completion) {
    // The parent's purge and store steps share one transaction, so if storing fails the purge is
    // rolled back as well and the earlier rows remain.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> super.purgeAndStorePurchaseHistory(siteId, purchaseHistory, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so no other caller gets it while this delete is still running.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Only this mark makes endTransaction commit; an exception skips it and the delete is
          // rolled back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final CachedSaleItem entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = insertAdapter.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedSaleItem entity, Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle yields the number of rows the UPDATE changed, 0 when no row has this id.
          _total += updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
