/*
 * Room data-access interface for the workout_plan table, whose rows are keyed by start date.
 */
package com.evreria.gymtrainer.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.evreria.gymtrainer.db.entity.WorkoutPlan

import java.util.Date

@Dao
interface WorkoutPlanDao {

    @Query("SELECT * FROM workout_plan")
    fun getPlans(): List<WorkoutPlan>

    /**
     * startDate is the primary key, so at most one row matches; Room returns null when none does,
     * including for a null date.
     */
    @Query("SELECT * FROM workout_plan WHERE startDate LIKE :date")
    fun getSomePlan(date: Date?): WorkoutPlan?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(plan: WorkoutPlan)

    @Update
    fun update(plan: WorkoutPlan)

    @Delete
    fun delete(plan: WorkoutPlan)

    @Query("DELETE FROM workout_plan")
    fun deleteAll()

}
