/*
 * Robolectric tests that walk the program screens, passing the program key from screen to screen
 * as the "program" string extra. The chooser opens the workout days, nutrition and tips screens in
 * that order. A tap on a day's row opens either the rest details or the day's exercise list, which
 * then opens an exercise's details by its row and day index. Every row and day index travels as a
 * string extra. The nutrition and tips screens are checked over every program for non-blank texts
 * that differ from program to program.
 */
package com.evreria.gymtrainer.nui

import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.items
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.tap
import com.evreria.gymtrainer.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramScreensTest {

    @Test
    fun chooserShowsTheProgramAndOpensWorkoutDietAndTips() {
        // The key "lean_program" must give the toolbar the title "Lean", so the chooser maps keys
        // to display names on its own.
        val activity = launch<ChooserActivity> { putExtra("program", "lean_program") }
        assertEquals("Lean", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())

        // Clicks each Button under the content root in the order viewsOf yields them. After each
        // click it reads the activity that click started. nextStartedActivity takes the intent off
        // Robolectric's queue, so each read sees only the start from its own click. The expected
        // list below therefore also fixes the buttons' order.
        val opened = viewsOf<Button>(activity.findViewById(android.R.id.content)).map {
            it.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("lean_program", started.getStringExtra("program"))
            // shortClassName drops the app package, so ".nui.TipsActivity" means the class in the
            // app's own nui package.
            started.component!!.shortClassName
        }
        assertEquals(listOf(".nui.WorkoutDaysActivity", ".nui.NutritionActivity", ".nui.TipsActivity"), opened)
    }

    @Test
    fun workoutDaysListTheWeekAndOpenARestDayOrTheDaysExercises() {
        val activity = launch<WorkoutDaysActivity> { putExtra("program", "bulk_program") }
        val list = activity.findViewById<ListView>(R.id.day_chooser_lv)
        // The rows must equal the bulk_workout string array item for item, seven in all, one per
        // day of the week.
        assertEquals(activity.resources.getStringArray(R.array.bulk_workout).toList(), list.items())
        assertEquals(7, list.count)

        // Row 5 of the bulk week is a rest day, so it opens the details screen with "rest" as its
        // destination rather than a day list.
        list.tap(5)
        val rest = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, rest.component!!.className)
        assertEquals("rest", rest.getStringExtra("destination"))

        list.tap(1)
        val day = shadowOf(activity).nextStartedActivity
        assertEquals(DayWorkoutsActivity::class.java.name, day.component!!.className)
        // The row index arrives as the string "1", not an int; getStringExtra would give null for
        // an int extra.
        assertEquals("1", day.getStringExtra("position"))
        assertEquals("bulk_program", day.getStringExtra("program"))
    }

    /** The details screen finds an exercise by its row, so every day's titles follow its workout list. */
    @Test
    fun everyTrainingDayListsOneTitlePerExerciseAndARowOpensItsDetails() {
        // Every program's every day index, rest days included. The day is the failure message, so
        // a mismatch names the day.
        for (program in Program.values()) {
            program.days.forEachIndexed { index, day ->
                val activity = launch<DayWorkoutsActivity> {
                    putExtra("program", program.value)
                    putExtra("position", "$index")
                }
                val titles = activity.findViewById<ListView>(R.id.workout_chooser_lv).items()
                assertEquals("$day", day.exerciseSet.size, titles.size)
            }
        }

        // Strength day index 4, row 3: the details intent carries that row's title as destination,
        // plus the program, row and day, all as strings.
        val activity = launch<DayWorkoutsActivity> {
            putExtra("program", "strength_program")
            putExtra("position", "4")
        }
        val list = activity.findViewById<ListView>(R.id.workout_chooser_lv)
        list.tap(3)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(list.items()[3], details.getStringExtra("destination"))
        assertEquals("strength_program", details.getStringExtra("program"))
        assertEquals("3", details.getStringExtra("position"))
        assertEquals("4", details.getStringExtra("day"))
    }

    @Test
    fun nutritionAndTipsShowEachProgramsOwnTexts() {
        // Each element is one program's six meal texts, checked after the title matches that
        // program's own string resource.
        val meals = Program.values().map { program ->
            val activity = launch<NutritionActivity> { putExtra("program", program.value) }
            assertEquals(activity.getString(program.stringResId),
                activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
            listOf(R.id.meal1, R.id.meal2, R.id.meal3, R.id.meal4, R.id.meal5, R.id.meal6)
                .map { activity.findViewById<TextView>(it).text.toString() }
        }
        val tips = Program.values().map { program ->
            val activity = launch<TipsActivity> { putExtra("program", program.value) }
            assertEquals(activity.getString(program.stringResId),
                activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
            listOf(R.id.workout_tips, R.id.diet_tips).map { activity.findViewById<TextView>(it).text.toString() }
        }
        // Any blank text fails with that whole list printed.
        for (texts in meals + tips) {
            assertTrue(texts.toString(), texts.none { it.isBlank() })
        }
        // Two programs with equal lists would collapse into one under distinct() and drop the
        // count below six.
        assertEquals(6, meals.distinct().size)
        assertEquals(6, tips.distinct().size)
    }
}
