/*
 * Maps CachedServiceCategory objects to rows of service_categories, where a row is identified by
 * the pair of category_id and site_id, and runs that table's writes and observed reads on the
 * given RoomDatabase. Single-row insert and update go through prepared adapters, and
 * deleteBySiteId through one shared DELETE that removes all categories of one site; each of these
 * runs as a suspending call in its own transaction. upsertAll wraps the parent class's
 * implementation in a single transaction. observeRaw exposes the caller's query as a Flow that
 * rebuilds the list with readRow whenever the table changes.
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

import app.cache.CachedServiceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceCategoryDaoImpl extends ServiceCategoryDao {
  private final RoomDatabase database;

  // Binds five values; both ids are primitive longs and always bound, while type and name may be
  // NULL. OR IGNORE skips a conflicting row instead of raising an error.
  private final EntityInsertionAdapter<CachedServiceCategory> insertAdapter;

  // Matches on the composite key: parameters 6 and 7 repeat the entity's category and site ids, so
  // only the row with that same pair is touched, and parameters 1 and 2 write the key back
  // unchanged.
  private final EntityDeletionOrUpdateAdapter<CachedServiceCategory> updateAdapter;

  // Removes only the rows whose site matches the single bound parameter; other sites' categories
  // stay.
  private final SharedSQLiteStatement deleteStatement;

  public ServiceCategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter<CachedServiceCategory>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `service_categories` (`category_id`,`site_id`,`type`,`name`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedServiceCategory entity) {
        statement.bindLong(1, entity.getCategoryId());
        statement.bindLong(2, entity.getSiteId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getTimestamp());
      }
    };
    updateAdapter = new EntityDeletionOrUpdateAdapter<CachedServiceCategory>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `service_categories` SET `category_id` = ?,`site_id` = ?,`type` = ?,`name` = ?,`timestamp` = ? WHERE `category_id` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CachedServiceCategory entity) {
        statement.bindLong(1, entity.getCategoryId());
        statement.bindLong(2, entity.getSiteId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getTimestamp());
        statement.bindLong(6, entity.getCategoryId());
        statement.bindLong(7, entity.getSiteId());
      }
    };
    deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM service_categories WHERE site_id = ?";
        return _query;
      }
    };
  }

  /**
   * Reads a single row from the current cursor position into a CachedServiceCategory.
   */
  private CachedServiceCategory readRow(Cursor c) {
    // Absent columns fall back to defaults: ids become 0, text fields null, and timestamp keeps
    // the constructor's value. A query selecting only name therefore yields a category whose
    // category and site ids are both 0.
    final int categoryIdIdx = c.getColumnIndex("category_id");
    final int siteIdIdx = c.getColumnIndex("site_id");
    final int typeIdx = c.getColumnIndex("type");
    final int nameIdx = c.getColumnIndex("name");
    final int timestampIdx = c.getColumnIndex("timestamp");
    final long categoryId = categoryIdIdx == -1 ? 0L : c.getLong(categoryIdIdx);
    final long siteId = siteIdIdx == -1 ? 0L : c.getLong(siteIdIdx);
    final String type = typeIdx == -1 || c.isNull(typeIdx) ? null : c.getString(typeIdx);
    final String name = nameIdx == -1 || c.isNull(nameIdx) ? null : c.getString(nameIdx);
    final CachedServiceCategory item = new CachedServiceCategory(
        categoryId,
        siteId,
        type,
        name
    );
    // timestamp is not a constructor argument, so it is set afterwards, and only when the column
    // exists.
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
  public Object upsertAll(final List<? extends CachedServiceCategory> categories,
      Continuation<? super Unit> $completion) {
    // The whole batch commits or rolls back as one transaction; the parent decides how each item
    // is written.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> super.upsertAll(categories, __cont), $completion);
  }

  @Override
  public Object deleteBySiteId(final long siteId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The site id is bound before the transaction starts; the release in finally returns the
        // statement for the next call even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark endTransaction rolls the delete back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected Flow<List<CachedServiceCategory>> observeRaw(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _sql = query;
    // Re-runs the query each time service_categories is invalidated; false means the read is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"service_categories"}, new Callable<List<CachedServiceCategory>>() {
      @Override
      public List<CachedServiceCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          // The list is sized from getCount, the number of result rows.
          final List<CachedServiceCategory> _result = new ArrayList<CachedServiceCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when readRow throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object insert(final CachedServiceCategory category, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when a constraint conflict made OR IGNORE skip the
          // insert.
          final Long _result = insertAdapter.insertAndReturnId(category);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedServiceCategory category,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // Counts the rows changed, 0 when no row has this category and site id pair.
          _total += updateAdapter.handle(category);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
