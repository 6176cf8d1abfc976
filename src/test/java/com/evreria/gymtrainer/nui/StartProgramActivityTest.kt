/*
 * One Robolectric test of the whole start-a-plan flow on an empty database. It checks the screen's
 * title and card image, then picks a duration from the dialog that the duration field opens.
 * Pressing start stores a plan, a log per day of that duration and an undone exercise row per
 * exercise of each day. It then opens the workout screen with the first log and the new-plan flag.
 * A second press while that plan exists is refused with a toast and adds nothing.
 */
package com.evreria.gymtrainer.nui

import android.support.v7.app.AlertDialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.await
import com.evreria.gymtrainer.db.database.AppDatabase
import com.evreria.gymtrainer.db.entity.WorkoutDayLog
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.WorkoutDay
import com.evreria.gymtrainer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartProgramActivityTest {
    /**
     * Each test starts with no stored plan; a plan left by another test would make the start below
     * be refused.
     */
    @Before
    fun freshDatabase() = AppDatabase.destroyDataBase()

    @Test
    fun startStoresTheWholePlanThenOpensTodaysWorkoutAndASecondPlanIsRefused() {
        val activity = launch<StartProgramActivity> { putExtra("program", "bulk_program") }
        assertEquals("Start Bulk", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val card = activity.findViewById<ImageView>(R.id.card_program_image).drawable
        // createdFromResId shows the card's drawable was loaded from the BULK program's drawable
        // resource.
        assertEquals(Program.BULK.drawableId, shadowOf(card).createdFromResId)

        val duration = activity.findViewById<EditText>(R.id.ed_duration)
        assertEquals("1 Week", duration.text.toString())
        duration.performClick()
        // Clicking the field opens an AlertDialog whose list holds the five durations, read here
        // through its adapter.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("1 Week", "2 Weeks", "1 Month", "3 Months", "6 Months"),
            (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Item 1 is "2 Weeks", which the dialog writes back into the field.
        list.performItemClick(null, 1, 1)
        assertEquals("2 Weeks", duration.text.toString())

        activity.findViewById<TextView>(R.id.btn_start).performClick()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity read below
        // still finds it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StartWorkoutActivity::class.java.name, started.component!!.className)
        assertEquals("bulk_program", started.getStringExtra("program"))
        // The flag defaults to false here, so the check passes only if the screen set it to true.
        assertTrue(started.getBooleanExtra(StartWorkoutActivity.EXTRA_KEY_NEW_PLAN, false))

        val repo = DatabaseRepository(activity)
        // single() fails unless exactly one plan was stored, and it must carry the key and chosen
        // duration text.
        val plan = repo.getPlans()!!.await().single()
        assertEquals("bulk_program" to "2 Weeks", plan.program to plan.duration)
        val logs = repo.getDayLogs(plan.startDate)!!.await()
        // The serialized first log handed to the workout screen must equal the first stored log.
        assertEquals(logs.first(), started.getSerializableExtra("WORKOUT_DAY_LOG"))
        // Two weeks of the program's seven days, a day apart from the plan's start.
        assertEquals(14, logs.size)
        // Log i falls i days after the plan's start, within an hour either way. Its workout day
        // cycles through the week: for example, i = 9 gives days[9 % 7], which is days[2].
        logs.forEachIndexed { i, log ->
            val day = plan.startDate!!.time + TimeUnit.DAYS.toMillis(i.toLong())
            assertEquals(day.toDouble(), log.date.time.toDouble(), TimeUnit.HOURS.toMillis(1).toDouble())
            assertEquals(Program.BULK.days[i % 7].ordinal, log.workoutDay)
            // Comparing the whole row pins the plan's start date and both boolean fields to false
            // on every log.
            assertEquals(WorkoutDayLog(log.date, plan.startDate, log.workoutDay, false, false), log)
        }
        // One undone row per exercise of each logged day, in the day's order.
        for (log in logs) {
            // Exercise names must match the day's exerciseSet in order, and none may be completed
            // yet.
            val exercises = repo.getSomeDayExercises(log.date).await()
            assertEquals(WorkoutDay.valueOf(log.workoutDay)!!.exerciseSet.map { it.exercise.value },
                exercises.map { it.destination })
            assertTrue(exercises.none { it.completed })
        }

        // A second press with the plan stored must leave one plan and still 14 logs, only raising
        // the toast.
        activity.findViewById<TextView>(R.id.btn_start).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Already has a plan!" }
        assertEquals(1, repo.getPlans()!!.await().size)
        assertEquals(14, repo.getAllDayLogs()!!.await().size)
    }
}
