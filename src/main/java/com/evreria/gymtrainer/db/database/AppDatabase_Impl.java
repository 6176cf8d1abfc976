/*
 * Builds the SQLite side of AppDatabase: an open helper that creates, drops and opens the three
 * tables, an invalidation tracker over them, a clearAllTables that empties them in one
 * transaction, and DAOs made on first use. createOpenHelper wraps a RoomOpenHelper delegate in the
 * factory taken from the DatabaseConfiguration. Each time the database opens, the delegate stores
 * the connection, turns foreign keys on, starts the tracker and then runs the registered
 * callbacks. Every DAO is given this database and uses its transactions, so all of them share one
 * connection and one tracker.
 */
package com.evreria.gymtrainer.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.evreria.gymtrainer.db.dao.WorkoutDayLogDao;
import com.evreria.gymtrainer.db.dao.WorkoutDayLogDao_Impl;
import com.evreria.gymtrainer.db.dao.WorkoutExerciseDao;
import com.evreria.gymtrainer.db.dao.WorkoutExerciseDao_Impl;
import com.evreria.gymtrainer.db.dao.WorkoutPlanDao;
import com.evreria.gymtrainer.db.dao.WorkoutPlanDao_Impl;

/**
 * Room finds this class by name (AppDatabase + "_Impl"). It creates the three tables as the
 * entities declare them, with the day log and exercise foreign keys, and hands out one DAO of
 * each kind.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so that the unsynchronised first check in each getter sees a DAO that another thread
   * has fully built.
   */
  private volatile WorkoutPlanDao _workoutPlanDao;

  private volatile WorkoutDayLogDao _workoutDayLogDao;

  private volatile WorkoutExerciseDao _workoutExerciseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. The string after it is the schema identity that Room
    // stores and compares when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_plan` (`completed` INTEGER NOT NULL, `program` TEXT NOT NULL, `duration` TEXT NOT NULL, `startDate` INTEGER, PRIMARY KEY(`startDate`))");
        // dayLogPlanDate may be NULL, which a foreign key allows. With ON DELETE NO ACTION and
        // foreign keys on, a plan cannot be deleted while logs still point at its startDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_day_log` (`date` INTEGER NOT NULL, `dayLogPlanDate` INTEGER, `workoutDay` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `missed` INTEGER NOT NULL, PRIMARY KEY(`date`), FOREIGN KEY(`dayLogPlanDate`) REFERENCES `workout_plan`(`startDate`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // workoutDayDate is NOT NULL, so every exercise must point at an existing day log's date
        // while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_exercise` (`destination` TEXT NOT NULL, `program` TEXT NOT NULL, `day` TEXT NOT NULL, `completed` INTEGER NOT NULL, `workoutDayDate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`workoutDayDate`) REFERENCES `workout_day_log`(`date`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Child tables are dropped first, so no table is dropped while another still references
        // it.
        _db.execSQL("DROP TABLE IF EXISTS `workout_exercise`");
        _db.execSQL("DROP TABLE IF EXISTS `workout_day_log`");
        _db.execSQL("DROP TABLE IF EXISTS `workout_plan`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks added on the database builder run here once, right after the tables are
        // created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the tracker and the callbacks below can use it.
        mDatabase = _db;
        // SQLite checks foreign keys only when asked to, once per connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts the invalidation tracker on this connection, watching the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, so there is no migration to check.
      }
    }, "2f7c1b0e4a6d9e8c3b5a1f0d7e6c4b2a");
    // The helper opens the file named in the configuration; SupportSQLiteOpenHelper treats a null
    // name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told of changes only for the tables listed here, so a new table must be added
    // to this list.
    return new InvalidationTracker(this, "workout_plan","workout_day_log","workout_exercise");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all; the finally block ends the transaction
      // even if one delete throws.
      super.beginTransaction();
      // Children first, so no foreign key points at a deleted row.
      _db.execSQL("DELETE FROM `workout_exercise`");
      _db.execSQL("DELETE FROM `workout_day_log`");
      _db.execSQL("DELETE FROM `workout_plan`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public WorkoutPlanDao workoutPlanDao() {
    if (_workoutPlanDao != null) {
      return _workoutPlanDao;
    } else {
      // The lock is taken only while the DAO is still null, and the second check inside it stops
      // two threads from each building one.
      synchronized(this) {
        if(_workoutPlanDao == null) {
          _workoutPlanDao = new WorkoutPlanDao_Impl(this);
        }
        return _workoutPlanDao;
      }
    }
  }

  @Override
  public WorkoutDayLogDao workoutDayLogDao() {
    if (_workoutDayLogDao != null) {
      return _workoutDayLogDao;
    } else {
      synchronized(this) {
        if(_workoutDayLogDao == null) {
          _workoutDayLogDao = new WorkoutDayLogDao_Impl(this);
        }
        return _workoutDayLogDao;
      }
    }
  }

  @Override
  public WorkoutExerciseDao workoutExerciseDao() {
    if (_workoutExerciseDao != null) {
      return _workoutExerciseDao;
    } else {
      synchronized(this) {
        if(_workoutExerciseDao == null) {
          _workoutExerciseDao = new WorkoutExerciseDao_Impl(this);
        }
        return _workoutExerciseDao;
      }
    }
  }
}
