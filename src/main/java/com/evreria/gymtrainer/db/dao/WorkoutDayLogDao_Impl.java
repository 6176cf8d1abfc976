/*
 * Reads and writes rows of workout_day_log for the WorkoutDayLogDao interface. Each write goes
 * through an adapter or shared statement built once in the constructor, runs inside a transaction
 * on the owning RoomDatabase, and turns Date values into longs with the one DateTypeConverter.
 * Both queries hand their pooled statement to readLogs, which turns each row back into a
 * WorkoutDayLog. The insert and update adapters bind through bindColumns, so its positions must
 * match the column order written in their SQL strings.
 */
package com.evreria.gymtrainer.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evreria.gymtrainer.db.converter.DateTypeConverter;
import com.evreria.gymtrainer.db.entity.WorkoutDayLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the workout_day_log table. The log's date is its key for delete and update.
 */
@SuppressWarnings("unchecked")
public class WorkoutDayLogDao_Impl implements WorkoutDayLogDao {
  private final RoomDatabase __db;

  /**
   * One converter serves every bind and read, so dates are turned into numbers and back the same
   * way in all queries.
   */
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final EntityInsertionAdapter __insertionAdapterOfWorkoutDayLog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkoutDayLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorkoutDayLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkoutDayLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a log whose date is already stored replaces that row instead of
    // failing.
    this.__insertionAdapterOfWorkoutDayLog = new EntityInsertionAdapter<WorkoutDayLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `workout_day_log`(`date`,`dayLogPlanDate`,`workoutDay`,`completed`,`missed`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutDayLog value) {
        bindColumns(stmt, value);
      }
    };
    // Deletes by date alone; the other fields of the passed log play no part.
    this.__deletionAdapterOfWorkoutDayLog = new EntityDeletionOrUpdateAdapter<WorkoutDayLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `workout_day_log` WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutDayLog value) {
        bindDate(stmt, 1, value.getDate());
      }
    };
    // The key is bound twice: positions 1 to 5 are the new values and position 6 is the date of
    // the row to change. Both dates come from the same object, so this statement never moves a row
    // to a new date.
    this.__updateAdapterOfWorkoutDayLog = new EntityDeletionOrUpdateAdapter<WorkoutDayLog>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `workout_day_log` SET `date` = ?,`dayLogPlanDate` = ?,`workoutDay` = ?,`completed` = ?,`missed` = ? WHERE `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutDayLog value) {
        bindColumns(stmt, value);
        bindDate(stmt, 6, value.getDate());
      }
    };
    // The shared statement is compiled once and lent out by acquire; every acquire must be paired
    // with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workout_day_log";
        return _query;
      }
    };
  }

  /**
   * Binds the five columns at positions 1 to 5, in the order of the insert and update queries.
   */
  private void bindColumns(SupportSQLiteStatement stmt, WorkoutDayLog value) {
    bindDate(stmt, 1, value.getDate());
    bindDate(stmt, 2, value.getDayLogPlanDate());
    stmt.bindLong(3, value.getWorkoutDay());
    // Booleans are stored as 1 or 0; readLogs reads any non-zero value as true.
    stmt.bindLong(4, value.getCompleted() ? 1 : 0);
    stmt.bindLong(5, value.getMissed() ? 1 : 0);
  }

  /**
   * When the converter gives null for a date, SQL NULL is bound in place of a number.
   */
  private void bindDate(SupportSQLiteStatement stmt, int index, Date date) {
    final Long _tmp = __dateTypeConverter.dateToTimestamp(date);
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, _tmp);
    }
  }

  @Override
  public void insert(final WorkoutDayLog dayLog) {
    // Each write has its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkoutDayLog.insert(dayLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WorkoutDayLog dayLog) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkoutDayLog.handle(dayLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WorkoutDayLog dayLog) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkoutDayLog.handle(dayLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after it ends, in the
    // finally block, so a failed delete still returns it.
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

  @Override
  public List<WorkoutDayLog> getLogs() {
    final String _sql = "SELECT * FROM workout_day_log";
    // The pooled query is sized for its argument count, here zero; readLogs releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return readLogs(_statement);
  }

  @Override
  public List<WorkoutDayLog> getLogsOfSomePlan(final Date planDate) {
    // The plan date is bound as a number and matched with LIKE against the stored number. A null
    // planDate binds NULL, and LIKE against NULL matches no row.
    final String _sql = "SELECT * FROM workout_day_log WHERE dayLogPlanDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __dateTypeConverter.dateToTimestamp(planDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return readLogs(_statement);
  }

  /**
   * Runs the query and reads every row; the cursor and the pooled query are released on every
   * path.
   */
  private List<WorkoutDayLog> readLogs(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfDayLogPlanDate = _cursor.getColumnIndexOrThrow("dayLogPlanDate");
      final int _cursorIndexOfWorkoutDay = _cursor.getColumnIndexOrThrow("workoutDay");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfMissed = _cursor.getColumnIndexOrThrow("missed");
      // The list is sized from getCount up front. An empty result gives an empty list, never null.
      final List<WorkoutDayLog> _result = new ArrayList<WorkoutDayLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Date _tmpDate = readDate(_cursor, _cursorIndexOfDate);
        final Date _tmpDayLogPlanDate = readDate(_cursor, _cursorIndexOfDayLogPlanDate);
        final int _tmpWorkoutDay = _cursor.getInt(_cursorIndexOfWorkoutDay);
        final boolean _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        final boolean _tmpMissed = _cursor.getInt(_cursorIndexOfMissed) != 0;
        // Each row is built with the five-argument constructor, in table column order.
        _result.add(new WorkoutDayLog(_tmpDate,_tmpDayLogPlanDate,_tmpWorkoutDay,_tmpCompleted,_tmpMissed));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A NULL cell reaches the converter as null rather than as getLong's 0, so a missing plan date
   * reads back as null.
   */
  private Date readDate(Cursor _cursor, int index) {
    return __dateTypeConverter.fromTimestamp(_cursor.isNull(index) ? null : _cursor.getLong(index));
  }
}
