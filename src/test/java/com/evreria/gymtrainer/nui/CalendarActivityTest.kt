/*
 * Robolectric tests of the calendar screen against a real database that starts empty for each
 * test. storePlan writes a plan, its day logs and their exercises through DatabaseRepository, and
 * then the screen is launched. waitUntil polls the main looper because results come back from io
 * threads, including the load of the plan and the saving of missed flags. The tests then check
 * what the screen shows: the toolbar title, the progress bar, the info list, the calendar points
 * and the intent that the start button sends.
 */
package com.evreria.gymtrainer.nui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.await
import com.evreria.gymtrainer.db.database.AppDatabase
import com.evreria.gymtrainer.db.entity.WorkoutPlan
import com.evreria.gymtrainer.db.repository.DatabaseRepository
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import com.evreria.gymtrainer.nui.entity.CalendarInfo
import com.evreria.gymtrainer.nui.entity.CalendarInfoType
import com.evreria.gymtrainer.storePlan
import com.evreria.gymtrainer.viewsOf
import com.evreria.gymtrainer.waitUntil
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    /**
     * Destroys the database before each test so no plan from another test is found; the first test
     * needs there to be none.
     */
    @Before
    fun freshDatabase() = AppDatabase.destroyDataBase()

    private fun CalendarActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun withoutAPlanStartSaysItIsNotCreated() {
        val activity = launch<CalendarActivity>()
        activity.findViewById<TextView>(R.id.calendarStartBtn).performClick()
        assertEquals("Your plan is not created", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun calendarShowsThePlanMarksMissedDaysAndStartsToday() {
        // A bulk week that began three days ago; its second day was done.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }.time
        val (plan, logs) = storePlan(Program.BULK, TrainingDuration.ONE_WEEK, start)
        val repo = DatabaseRepository(RuntimeEnvironment.getApplication())
        // Saves a completed copy of the second log; it becomes the plan's only finished day.
        repo.insertDayLogs(listOf(logs[1].copy(completed = true))).await()

        val activity = launch<CalendarActivity>()
        // Waits for the plan to load; the title joins the program name with the duration title.
        waitUntil { activity.text(R.id.toolbar_title) == "Bulk (1 Week)" }
        // The unfinished training days before today are marked missed, and saved.
        waitUntil { repo.getDayLogs(plan.startDate)!!.await().map { it.missed } == listOf(true, false, true, false, false, false, false) }
        val days = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        assertTrue(logs.all { activity.painter!!.hasPoint(days.format(it.date)) })
        // One of seven days is done: 100 / 7 gives 14 with integer division.
        assertEquals(100 / 7, activity.findViewById<ProgressBar>(R.id.calendarProgressbar).progress)
        // Item 1 is today's log, index 3, which is shown as Day 4 and marked current.
        assertEquals(listOf(CalendarInfo("Today", CalendarInfoType.SELECTED_DATE),
            CalendarInfo("Day 4: Shoulders & Traps", CalendarInfoType.CURRENT)), activity.calendarAdapter.list)

        activity.findViewById<TextView>(R.id.calendarStartBtn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StartWorkoutActivity::class.java.name, started.component!!.className)
        // Log 3 is today's log, so the start button hands that log to the workout screen.
        assertEquals(logs[3], started.getSerializableExtra("WORKOUT_DAY_LOG"))
        assertEquals("bulk_program", started.getStringExtra("program"))

        // Tapping the plan's first day shows it missed; paging moves a month.
        val first = LocalDate(start)
        // If the plan began last month, the calendar opens on this month and must page back once
        // to show that day.
        if (first.monthOfYear != LocalDate.now().monthOfYear) activity.findViewById<TextView>(R.id.calFragmentPrev).performClick()
        // A day cell that has a point shows its day number with a bullet on the next line, which
        // is how the start day's cell is found.
        viewsOf<TextView>(activity.findViewById(R.id.calendar)).first { it.text.toString() == "${first.dayOfMonth}\n\u2022" }.performClick()
        // Item 1 now describes the tapped day: log 0, which was marked missed above.
        assertEquals(CalendarInfo("Day 1: Chest & Triceps", CalendarInfoType.MISSED), activity.calendarAdapter.list[1])

        // The calendar is showing the start's month at this point, so next moves to the month
        // after it.
        activity.findViewById<TextView>(R.id.calFragmentNext).performClick()
        assertEquals(SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(first.plusMonths(1).toDate()),
            activity.text(R.id.calendarHeaderText))
    }

    @Test
    fun todayOutsideThePlanOffersNoStartAndAnUnknownProgramStillOpens() {
        fun CalendarActivity.showsTodayAsNoTrainingDayWithoutStart() {
            // The list fills from a background load; item 1 is the entry for today.
            waitUntil { calendarAdapter.list.isNotEmpty() }
            assertEquals(CalendarInfo("Not a training day", CalendarInfoType.NOT_TRAINING), calendarAdapter.list[1])
            assertEquals(View.GONE, findViewById<View>(R.id.calendarStartBtn).visibility)
        }
        // A bulk week that ended three days ago: its five undone training days were missed.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }.time
        val (plan, _) = storePlan(Program.BULK, TrainingDuration.ONE_WEEK, start)
        val repo = DatabaseRepository(RuntimeEnvironment.getApplication())
        launch<CalendarActivity>().showsTodayAsNoTrainingDayWithoutStart()
        // All seven days lie before today; List(7) { it < 5 } expects logs 0 to 4 to be missed and
        // the last two not.
        waitUntil { repo.getDayLogs(plan.startDate)!!.await().map { it.missed } == List(7) { it < 5 } }

        // A plan whose program this build does not know has no day logs; the title stays as laid out.
        listOf(repo.deleteAllExercises(), repo.deleteAllLogs(), repo.deleteAllPlans()).forEach { it.await() }
        repo.insertPlan(WorkoutPlan(program = "unknown_program", duration = "1 Week", startDate = Date())).await()
        val unknown = launch<CalendarActivity>()
        unknown.showsTodayAsNoTrainingDayWithoutStart()
        // The screen replaces the title only for a program it knows, so here the app name from the
        // layout stays.
        assertEquals(unknown.getString(R.string.app_name), unknown.text(R.id.toolbar_title))
    }
}
