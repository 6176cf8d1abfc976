/*
 * Robolectric test of the day's workout screen, from a freshly stored one-week Lean plan. It opens
 * the screen for the plan's second log with the new-plan flag. It checks the "Plan created"
 * dialog, the date title, the exercise rows with their unchecked boxes and the Start button. It
 * then marks exercises done through WorkoutDetailsViewModel and pauses and resumes the screen to
 * make it read them again. First the button reads Continue and opens the first undone row. Once
 * every exercise is done, the button hides and the message shows.
 */
package com.evreria.gymtrainer.nui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.await
import com.evreria.gymtrainer.db.database.AppDatabase
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.model.TrainingDuration
import com.evreria.gymtrainer.nui.viewmodel.WorkoutDetailsViewModel
import com.evreria.gymtrainer.storePlan
import com.evreria.gymtrainer.viewsOf
import com.evreria.gymtrainer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StartWorkoutActivityTest {
    @Before
    fun freshDatabase() = AppDatabase.destroyDataBase()

    @Test
    fun todaysWorkoutListsTheDayAndStartsContinuesOrIsDone() {
        // The plan's second day: Lean day 2, back and biceps.
        val (_, logs) = storePlan(Program.LEAN, TrainingDuration.ONE_WEEK, Date())
        // Log index 1, so the details intent below carries day "1".
        val log = logs[1]
        val intent = Intent(RuntimeEnvironment.getApplication(), StartWorkoutActivity::class.java)
            .putExtra("WORKOUT_DAY_LOG", log)
            .putExtra("program", "lean_program")
            .putExtra(StartWorkoutActivity.EXTRA_KEY_NEW_PLAN, true)
        // setup() runs the activity up to resumed; the controller is kept to pause and resume it
        // later.
        val controller = Robolectric.buildActivity(StartWorkoutActivity::class.java, intent).setup()
        val activity = controller.get()
        // With EXTRA_KEY_NEW_PLAN true, the screen raises a dialog titled "Plan created".
        assertEquals("Plan created", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        // The title is the log's date as weekday, short month, day and year, in the default
        // locale.
        assertEquals(SimpleDateFormat("EEEE MMM d, yyyy").format(log.date),
            activity.findViewById<TextView>(R.id.tv_exercise_title).text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.recycler_exercises)
        val button = activity.findViewById<TextView>(R.id.btn_start)
        val message = activity.findViewById<View>(R.id.tv_exercise_msg)
        val exercises = Program.LEAN.days[1].exerciseSet
        // Waits until the adapter holds one item per exercise of Lean day 2.
        waitUntil { list.adapter?.itemCount == exercises.size }
        // RecyclerView creates row views only when measured and laid out; 5000 pixels of height
        // leave room for every row.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // CheckBox is itself a TextView, so it is filtered out to leave only the exercise names.
        assertEquals(exercises.map { it.exercise.value }, viewsOf<TextView>(list).filter { it !is CheckBox }.map { it.text })
        assertEquals(List(exercises.size) { false }, viewsOf<CheckBox>(list).map { it.isChecked })
        assertEquals("Start" to View.GONE, button.text.toString() to message.visibility)

        button.performClick()
        // With nothing done, Start opens the first exercise: row "0" of day "1".
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(listOf(exercises[0].exercise.value, "lean_program", "0", "1"),
            listOf("destination", "program", "position", "day").map { details.getStringExtra(it) })

        // The first two exercises are done when the user comes back.
        val viewModel = WorkoutDetailsViewModel(activity)
        val stored = viewModel.getSomeDayExercises(log.date).await()
        // id is set outside the constructor, so copy() does not carry it; it is set again so the
        // insert addresses the stored row.
        stored.take(2).forEach { viewModel.insertSomeExercise(it.copy(completed = true).apply { id = it.id }).await() }
        // Pausing and resuming makes the screen read the stored exercises again. The first undone
        // row is then 2, which Continue opens.
        controller.pause().resume()
        waitUntil { button.text.toString() == "Continue" }
        button.performClick()
        assertEquals("2", shadowOf(activity).nextStartedActivity.getStringExtra("position"))

        // With every exercise done, the button is gone and the message is shown instead.
        stored.forEach { viewModel.insertSomeExercise(it.copy(completed = true).apply { id = it.id }).await() }
        controller.pause().resume()
        waitUntil { button.visibility == View.GONE }
        assertEquals(View.VISIBLE, message.visibility)
    }
}
