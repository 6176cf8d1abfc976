/*
 * Room entity for one plan day, keyed by its date and linked to its plan by start date.
 */
package com.evreria.gymtrainer.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable
import java.util.Date

/**
 * The foreign key ties a non-null dayLogPlanDate to a workout_plan startDate; a null value is not
 * checked.
 */
@Entity(tableName = "workout_day_log", foreignKeys = [ForeignKey(entity = WorkoutPlan::class, parentColumns = ["startDate"], childColumns = ["dayLogPlanDate"])])
data class WorkoutDayLog(
    @PrimaryKey var date: Date,
    var dayLogPlanDate: Date?,
    var workoutDay: Int,
    var completed: Boolean,
    var missed: Boolean) : Serializable {

    companion object {

        const val WORKOUT_DAY_LOG = "WORKOUT_DAY_LOG"
    }
}
