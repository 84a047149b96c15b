/*
 * Implements the WorkProgress DAO on a Room database: it defines how a progress row is inserted or
 * replaced, and deletes rows either by work spec id or all at once. The insertion adapter and the
 * two shared statements are built once in the constructor and tied to the database. Each delete
 * acquires its shared statement, binds the arguments, runs it inside a transaction and releases it
 * afterward.
 */
package app.workprogress;

import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class WorkProgressDaoImpl
implements WorkProgressDao{
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkProgress> __insertionAdapterOfWorkProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWorkSpecId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkProgressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkProgress = new EntityInsertionAdapter<WorkProgress>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key is already in the table replace the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WorkProgress value) {
        if (value.getWorkSpecId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getWorkSpecId());
        }
        // The progress Data is serialized to bytes and stored as a blob; a null result binds SQL
        // NULL.
        final byte[] _tmp = Data.toByteArrayInternal(value.getProgress());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByWorkSpecId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from WorkProgress where work_spec_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WorkProgress";
        return _query;
      }
    };
  }

  @Override
  public void deleteByWorkSpecId(String workSpecId) {
    // Room throws here when called from inside a suspending coroutine transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkSpecId.acquire();
    // A null id binds SQL NULL, and work_spec_id=NULL never matches in SQL, so a null id deletes
    // no rows.
    if (workSpecId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workSpecId);
    }
    // endTransaction rolls back unless setTransactionSuccessful was reached, and the finally block
    // returns the shared statement for reuse even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWorkSpecId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * This DAO uses no type converters, so Room gets an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
