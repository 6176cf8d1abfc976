package com.evreria.gymtrainer.utils

import android.app.Activity
import android.content.Intent

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.nui.ChooserActivity

object Utils {
    /**
     * The extra that carries a Program value from screen to screen.
     */
    const val PROGRAM = "program"

    fun goToActivityFromHome(activity: Activity, program: String) {
        goToActivityFromChooser(activity, ChooserActivity::class.java, "", program)
    }

    /**
     * Starts the screen with the extras the screens read, all as text, and slides it in.
     */
    fun goToActivityFromChooser(activity: Activity, activityClass: Class<*>, destination: String,
                                program: String, position: String = "", day: String = "") {
        activity.startActivity(Intent(activity, activityClass)
            .putExtra("destination", destination)
            .putExtra(PROGRAM, program)
            .putExtra("position", position)
            .putExtra("day", day))
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * A logged day becomes its index in Program.days: its workoutDay is a WorkoutDay ordinal, and
     * every program holds seven days.
     */
    fun goToActivityFromChooser(activity: Activity, activityClass: Class<*>, destination: String,
                                program: String, position: String, dayLog: WorkoutDayLog?) {
        goToActivityFromChooser(activity, activityClass, destination, program, position,
            dayLog?.workoutDay?.rem(7)?.toString() ?: "")
    }
}
