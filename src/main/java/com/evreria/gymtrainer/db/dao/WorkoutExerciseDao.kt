package com.evreria.gymtrainer.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.evreria.gymtrainer.db.entity.WorkoutExercise

import java.util.Date

@Dao
interface WorkoutExerciseDao {

    @Query("SELECT * FROM workout_exercise")
    fun getExercises(): List<WorkoutExercise>?

    @Query("SELECT * FROM workout_exercise WHERE workoutDayDate LIKE :date")
    fun getSomeDayExercises(date: Date?): List<WorkoutExercise>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exercise: WorkoutExercise)

    /**
     * Room matches the row by id, so an exercise whose id is still 0 finds no row and changes
     * nothing.
     */
    @Update
    fun update(exercise: WorkoutExercise)

    @Query("DELETE FROM workout_exercise")
    fun deleteAll()

    @Delete
    fun delete(exercise: WorkoutExercise)
}
