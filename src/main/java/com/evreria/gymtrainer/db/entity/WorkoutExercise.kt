/*
 * Room entity for one exercise, attached through workoutDayDate to the day log with that date.
 */
package com.evreria.gymtrainer.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey

import java.util.Date

@Entity(tableName = "workout_exercise", foreignKeys = [ForeignKey(entity = WorkoutDayLog::class,
    parentColumns = ["date"], childColumns = ["workoutDayDate"])])
data class WorkoutExercise(val destination: String,
                           val program: String,
                           val day: String,
                           var completed: Boolean = false,
                            val workoutDayDate: Date) {
    /**
     * Declared outside the constructor, so data-class equality ignores it; 0 tells Room to assign
     * a new id on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0
}
