/*
 * Room entity for a workout plan, keyed by its start date, which day logs reference; completed
 * defaults to false.
 */
package com.evreria.gymtrainer.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.util.Date

@Entity(tableName = "workout_plan")
data class WorkoutPlan(val completed: Boolean = false,
                       val program: String,
                       val duration: String,
                       @PrimaryKey
                       val startDate: Date?)
