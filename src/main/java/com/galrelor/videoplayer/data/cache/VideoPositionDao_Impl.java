/*
 * Carries out VideoPositionDao against the video_position table: save upserts one row and
 * deleteAll empties the table. Each runs inside a write transaction through CoroutinesRoom, so the
 * suspending caller waits for it. The insert adapter and the shared delete statement are made once
 * in the constructor and reused on every call.
 */
package com.galrelor.videoplayer.data.cache;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoPositionDao_Impl implements VideoPositionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoPositionEntity> __insertionAdapterOfVideoPositionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoPositionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoPositionEntity = new EntityInsertionAdapter<VideoPositionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE matches the REPLACE strategy: saving a video_id already stored overwrites its
        // position and watched flag.
        return "INSERT OR REPLACE INTO `video_position` (`video_id`,`position_millis`,`watched`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final VideoPositionEntity entity) {
        statement.bindString(1, entity.getVideoId());
        statement.bindLong(2, entity.getPositionMillis());
        // SQLite has no boolean type, so watched is stored as 1 or 0.
        statement.bindLong(3, entity.getWatched() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM video_position";
      }
    };
  }

  @Override
  public Object save(final VideoPositionEntity position, final Continuation<? super Unit> $completion) {
    // True asks Room to run this on its transaction executor; the caller suspends until call
    // returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoPositionEntity.insert(position);
          // Without this mark, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The delete statement is shared; acquire hands it out and the release in the finally
        // returns it, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed; the row holds only strings, longs and booleans.
    return Collections.emptyList();
  }
}
