/*
 * Stores, removes, updates and reads WorkoutPlan rows in the workout_plan table through a
 * RoomDatabase. Plans have no id column: delete and update find a row by its startDate after
 * converting it to a Long timestamp. The constructor builds the insert, delete and update adapters
 * and a shared delete-all statement. Each write method runs inside a begin, mark-successful, end
 * transaction. The two reads map cursor rows back into WorkoutPlan objects with the same
 * DateTypeConverter and free the cursor and query in finally.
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
import com.evreria.gymtrainer.db.entity.WorkoutPlan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class WorkoutPlanDao_Impl implements WorkoutPlanDao {
  private final RoomDatabase __db;

  /**
   * Used for every startDate written, matched or read, so all of them share one Long form.
   */
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final EntityInsertionAdapter __insertionAdapterOfWorkoutPlan;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkoutPlan;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorkoutPlan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkoutPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkoutPlan = new EntityInsertionAdapter<WorkoutPlan>(__db) {
      @Override
      public String createQuery() {
        // With no id column, OR REPLACE swaps out an existing row only when the insert would break
        // a uniqueness constraint of the table.
        return "INSERT OR REPLACE INTO `workout_plan`(`completed`,`program`,`duration`,`startDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutPlan value) {
        // Bind order is completed, program, duration, startDate, matching the INSERT column list;
        // completed becomes 1 or 0.
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getProgram() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgram());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        final Long _tmp_1 = __dateTypeConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfWorkoutPlan = new EntityDeletionOrUpdateAdapter<WorkoutPlan>(__db) {
      @Override
      public String createQuery() {
        // Every row whose startDate equals the plan's timestamp is removed. A null startDate binds
        // NULL, which = never matches, so nothing is deleted.
        return "DELETE FROM `workout_plan` WHERE `startDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutPlan value) {
        final Long _tmp = __dateTypeConverter.dateToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfWorkoutPlan = new EntityDeletionOrUpdateAdapter<WorkoutPlan>(__db) {
      @Override
      public String createQuery() {
        // startDate is both set and matched, and both values come from the same getStartDate call.
        // The row therefore keeps its start date, and changing startDate on the object makes the
        // update target a different row.
        return "UPDATE OR ABORT `workout_plan` SET `completed` = ?,`program` = ?,`duration` = ?,`startDate` = ? WHERE `startDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutPlan value) {
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.getProgram() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProgram());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDuration());
        }
        final Long _tmp_1 = __dateTypeConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Position 5 is the WHERE value; it is converted a second time from the same field.
        final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getStartDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
      }
    };
    // A single DELETE statement reused across calls; each acquire must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workout_plan";
        return _query;
      }
    };
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public void insert(final WorkoutPlan plan) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkoutPlan.insert(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by start date, so one call can remove several plans that share that timestamp.
   */
  @Override
  public void delete(final WorkoutPlan plan) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkoutPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An update that matches no startDate changes nothing and does not throw.
   */
  @Override
  public void update(final WorkoutPlan plan) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkoutPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is released in finally after endTransaction, so it is returned even when the
   * delete fails.
   */
  @Override
  public void deleteAll() {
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
  public List<WorkoutPlan> getPlans() {
    final String _sql = "SELECT * FROM workout_plan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<WorkoutPlan> _result = new ArrayList<WorkoutPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutPlan _item;
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Long _tmp_1;
        // The isNull check keeps a NULL startDate as null instead of getLong returning 0.
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final Date _tmpStartDate;
        _tmpStartDate = __dateTypeConverter.fromTimestamp(_tmp_1);
        _item = new WorkoutPlan(_tmpCompleted,_tmpProgram,_tmpDuration,_tmpStartDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkoutPlan getSomePlan(final Date date) {
    final String _sql = "SELECT * FROM workout_plan WHERE startDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __dateTypeConverter.dateToTimestamp(date);
    // A null date binds NULL; LIKE against NULL matches nothing, so the method returns null.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final WorkoutPlan _result;
      // Only the first matching row is mapped; further rows with the same timestamp are ignored,
      // and no match returns null.
      if(_cursor.moveToFirst()) {
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final Date _tmpStartDate;
        _tmpStartDate = __dateTypeConverter.fromTimestamp(_tmp_2);
        _result = new WorkoutPlan(_tmpCompleted,_tmpProgram,_tmpDuration,_tmpStartDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally frees both even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
