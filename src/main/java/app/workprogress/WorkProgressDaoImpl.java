package app.workprogress;

import androidx.work.b_2;

import t4.d0_2;
import t4.i_2;
import t4.u_2;

import x4.m_2;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the WorkProgress table: an upsert adapter plus two delete statements, each
 * built once in the constructor.
 */
public final class WorkProgressDaoImpl
implements WorkProgressDao{
  private final u_2 __db;

  private final i_2<WorkProgress> __insertionAdapterOfWorkProgress;

  private final d0_2 __preparedStmtOfDeleteByWorkSpecId;

  private final d0_2 __preparedStmtOfDeleteAll;

  public WorkProgressDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkProgress = new i_2<WorkProgress>(__db) {
      @Override
      public String e() {
        // With INSERT OR REPLACE, a row whose unique key clashes with an existing row deletes that
        // row first, so saving progress again for the same work_spec_id overwrites it.
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
      }

      @Override
      public void i(m_2 statement, WorkProgress value) {
        // Bind indexes are 1-based and follow the column order in the INSERT: 1 is work_spec_id, 2
        // is progress.
        if (value.getWorkSpecId() == null) {
          statement.c1(1);
        } else {
          statement.m(1, value.getWorkSpecId());
        }
        final byte[] _tmp = b_2.m(value.getProgress());
        if (_tmp == null) {
          statement.c1(2);
        } else {
          statement.R0(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByWorkSpecId = new d0_2(__db) {
      @Override
      public String e() {
        // A null workSpecId is bound in the null branch below; in SQL "work_spec_id = NULL" is
        // never true, so such a call deletes no rows.
        final String _query = "DELETE from WorkProgress where work_spec_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new d0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM WorkProgress";
        return _query;
      }
    };
  }

  @Override
  public void deleteByWorkSpecId(String workSpecId) {
    __db.d();
    final m_2 _stmt = __preparedStmtOfDeleteByWorkSpecId.b();
    if (workSpecId == null) {
      _stmt.c1(1);
    } else {
      _stmt.m(1, workSpecId);
    }
    __db.e();
    try {
      _stmt.z();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteByWorkSpecId.h(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final m_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.z();
      __db.C();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
