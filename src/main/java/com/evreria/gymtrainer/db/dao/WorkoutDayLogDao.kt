/*
 * Room data-access interface for the workout_day_log table: read all logs or those of one plan,
 * insert-or-replace, update and delete.
 */
package com.evreria.gymtrainer.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.evreria.gymtrainer.db.entity.WorkoutDayLog

import java.util.Date

@Dao
interface WorkoutDayLogDao {

    @Query("SELECT * FROM workout_day_log")
    fun getLogs(): List<WorkoutDayLog>

    /**
     * The Date is bound as its epoch-millisecond Long, so LIKE without wildcards matches equal
     * plan dates; a null date matches no row.
     */
    @Query("SELECT * FROM workout_day_log WHERE dayLogPlanDate LIKE :planDate")
    fun getLogsOfSomePlan(planDate: Date?): List<WorkoutDayLog>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dayLog: WorkoutDayLog)

    @Update
    fun update(dayLog: WorkoutDayLog)

    @Query("DELETE FROM workout_day_log")
    fun deleteAll()

    @Delete
    fun delete(dayLog: WorkoutDayLog)
}
