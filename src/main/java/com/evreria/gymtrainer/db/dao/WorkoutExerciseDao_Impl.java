/*
 * Stores, removes, updates and reads rows of the workout_exercise table for WorkoutExercise
 * objects through a RoomDatabase. The constructor builds one insertion adapter, two delete/update
 * adapters and a shared delete-all statement. Each write method wraps its adapter or statement in
 * a begin, mark-successful, end sequence, so the change is committed only if it finishes without
 * throwing. The two read methods run a SELECT, map each cursor row back into a WorkoutExercise,
 * and free the cursor and query in a finally block. A single DateTypeConverter turns Date values
 * into Long timestamps for writes and back into Dates for reads.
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
import com.evreria.gymtrainer.db.entity.WorkoutExercise;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class WorkoutExerciseDao_Impl implements WorkoutExerciseDao {
  private final RoomDatabase __db;

  /**
   * Shared by every adapter and query here, so dates written and dates compared use the same Long
   * form.
   */
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final EntityInsertionAdapter __insertionAdapterOfWorkoutExercise;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkoutExercise;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWorkoutExercise;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WorkoutExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Inserts replace a conflicting existing row. nullif(?, 0) stores an id of 0 as NULL rather
    // than 0, while any other id, for example 7, is written as given and replaces a row with that
    // id.
    this.__insertionAdapterOfWorkoutExercise = new EntityInsertionAdapter<WorkoutExercise>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `workout_exercise`(`id`,`destination`,`program`,`day`,`completed`,`workoutDayDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutExercise value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text; null strings are bound
        // as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getDestination() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestination());
        }
        if (value.getProgram() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgram());
        }
        if (value.getDay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDay());
        }
        final int _tmp;
        // completed is stored as an integer: true becomes 1 and false 0, and the reads below treat
        // any non-zero value as true.
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // A null Long from the converter is bound as NULL, so a missing date stays NULL in the
        // column.
        final Long _tmp_1 = __dateTypeConverter.dateToTimestamp(value.getWorkoutDayDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // Rows are matched only by id, so the other fields of the passed object play no part in a
    // delete.
    this.__deletionAdapterOfWorkoutExercise = new EntityDeletionOrUpdateAdapter<WorkoutExercise>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `workout_exercise` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutExercise value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWorkoutExercise = new EntityDeletionOrUpdateAdapter<WorkoutExercise>(__db) {
      @Override
      public String createQuery() {
        // The row is located by id, and OR ABORT stops this statement if it breaks a constraint.
        return "UPDATE OR ABORT `workout_exercise` SET `id` = ?,`destination` = ?,`program` = ?,`day` = ?,`completed` = ?,`workoutDayDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutExercise value) {
        // Seven parameters: the six SET values in column order, then the id again at position 7
        // for the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getDestination() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestination());
        }
        if (value.getProgram() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgram());
        }
        if (value.getDay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDay());
        }
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Long _tmp_1 = __dateTypeConverter.dateToTimestamp(value.getWorkoutDayDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindLong(7, value.getId());
      }
    };
    // A single DELETE statement reused across calls; each acquire must be matched by a release so
    // it can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workout_exercise";
        return _query;
      }
    };
  }

  /**
   * The adapter binds and executes inside the transaction; if it throws, setTransactionSuccessful
   * is skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(final WorkoutExercise wex) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkoutExercise.insert(wex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the id and runs the DELETE; an object whose id matches no row leaves the table
   * unchanged.
   */
  @Override
  public void delete(final WorkoutExercise wex) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkoutExercise.handle(wex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert, so a failed or aborted update leaves the row as it was.
   */
  @Override
  public void update(final WorkoutExercise wex) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkoutExercise.handle(wex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it is returned even when the delete throws.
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
  public List<WorkoutExercise> getExercises() {
    final String _sql = "SELECT * FROM workout_exercise";
    // The query takes no bind arguments and reads every row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDestination = _cursor.getColumnIndexOrThrow("destination");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfWorkoutDayDate = _cursor.getColumnIndexOrThrow("workoutDayDate");
      // The list is sized to the row count; an empty table yields an empty list, not null.
      final List<WorkoutExercise> _result = new ArrayList<WorkoutExercise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutExercise _item;
        final String _tmpDestination;
        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final boolean _tmpCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        final Long _tmp_1;
        // The isNull check keeps a NULL date as null; getLong alone would return 0 for it.
        if (_cursor.isNull(_cursorIndexOfWorkoutDayDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfWorkoutDayDate);
        }
        final Date _tmpWorkoutDayDate;
        _tmpWorkoutDayDate = __dateTypeConverter.fromTimestamp(_tmp_1);
        // The constructor takes every field except id, which is set afterwards from the id column.
        _item = new WorkoutExercise(_tmpDestination,_tmpProgram,_tmpDay,_tmpCompleted,_tmpWorkoutDayDate);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally frees both even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkoutExercise> getSomeDayExercises(final Date date) {
    final String _sql = "SELECT * FROM workout_exercise WHERE workoutDayDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __dateTypeConverter.dateToTimestamp(date);
    // A null date binds NULL, and a LIKE against NULL matches no rows, so the result is an empty
    // list.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDestination = _cursor.getColumnIndexOrThrow("destination");
      final int _cursorIndexOfProgram = _cursor.getColumnIndexOrThrow("program");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfWorkoutDayDate = _cursor.getColumnIndexOrThrow("workoutDayDate");
      final List<WorkoutExercise> _result = new ArrayList<WorkoutExercise>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutExercise _item;
        final String _tmpDestination;
        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        final String _tmpProgram;
        _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWorkoutDayDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfWorkoutDayDate);
        }
        final Date _tmpWorkoutDayDate;
        _tmpWorkoutDayDate = __dateTypeConverter.fromTimestamp(_tmp_2);
        // Rows are mapped exactly as in getExercises, with id set after construction.
        _item = new WorkoutExercise(_tmpDestination,_tmpProgram,_tmpDay,_tmpCompleted,_tmpWorkoutDayDate);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
