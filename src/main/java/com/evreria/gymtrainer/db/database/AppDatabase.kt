/*
 * Room database holding plans, day logs and exercises, with one lazily built process-wide instance
 * that callers fetch through the companion and may close and reset.
 */
package com.evreria.gymtrainer.db.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context

import com.evreria.gymtrainer.db.converter.DateTypeConverter
import com.evreria.gymtrainer.db.converter.WorkOutDayLogListConverter
import com.evreria.gymtrainer.db.dao.WorkoutDayLogDao
import com.evreria.gymtrainer.db.dao.WorkoutExerciseDao
import com.evreria.gymtrainer.db.dao.WorkoutPlanDao
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.entity.WorkoutExercise
import com.evreria.gymtrainer.db.entity.WorkoutPlan

/**
 * Version 1 covers all three tables; changing an entity's columns requires raising it.
 */
@Database(entities = [WorkoutPlan::class, WorkoutDayLog::class, WorkoutExercise::class], version = 1)
@TypeConverters(DateTypeConverter::class, WorkOutDayLogListConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun workoutPlanDao(): WorkoutPlanDao
    abstract fun workoutDayLogDao(): WorkoutDayLogDao
    abstract fun workoutExerciseDao(): WorkoutExerciseDao

    companion object {
        /**
         * Volatile makes a newly built instance visible to other threads reading outside the lock.
         */
        @Volatile private var instance: AppDatabase? = null

        fun getAppDataBase(context: Context): AppDatabase? {
            if (instance == null) {
                // Checked again under the lock, so two threads never each build a database.
                synchronized(AppDatabase::class) {
                    // Passing the application context keeps an Activity from being held by the
                    // database; the file is named myDB.
                    instance = instance ?: Room.databaseBuilder(context.applicationContext,
                        AppDatabase::class.java, "myDB")
                        .build()
                }
            }
            return instance
        }

        /**
         * Closes the database and drops the reference; the next call opens it anew.
         */
        fun destroyDataBase() {
            instance?.close()
            instance = null
        }
    }
}
