/*
 * Robolectric tests of the exercise details screen, each launched through one helper that passes
 * the program, day, row and destination as string extras. The screen finds its exercise by
 * program, day and row: tests that pass only the default destination still get the real title.
 * They cover a three-set exercise with its image and video, a Turkish locale, a five-set strength
 * exercise, the treadmill routine and the rest day. The video check relies on the player view
 * showing the loaded video id as its text.
 */
package com.evreria.gymtrainer.nui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.Exercise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WorkoutDetailsActivityTest {

    /**
     * Day and row go in as strings. "Exercise" is the default destination, used by the tests whose
     * title comes from the row.
     */
    private fun details(program: String, day: Int, row: Int, destination: String = "Exercise") =
        launch<WorkoutDetailsActivity> {
            putExtra("destination", destination)
            putExtra("program", program)
            putExtra("position", "$row")
            putExtra("day", "$day")
        }

    private fun WorkoutDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun WorkoutDetailsActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun threeSetExerciseShowsItsImageSetsAndPlaysItsVideo() {
        // Bulk day 1, first row: decline dumbbell press, 15-12-10.
        val activity = details("bulk_program", 0, 0, "Decline Dumbbell Press")
        assertEquals("3 sets of Decline Dumbbell Press", activity.text(R.id.workout_title))
        assertEquals(listOf("Set 1: 15 reps", "Set 2: 12 reps", "Set 3: 10 reps"),
            listOf(R.id.set1_tv, R.id.set2_tv, R.id.set3_tv).map { activity.text(it) })
        // A three-set exercise hides the fourth set line and the fifth rest line.
        assertEquals(View.GONE, activity.visibility(R.id.set4_tv))
        assertEquals(View.GONE, activity.visibility(R.id.rest5))
        val image = activity.findViewById<ImageView>(R.id.exercise_iv)
        // The image must come from the exercise's own image resource.
        assertEquals(Exercise.DECLINEDUMBBELLPRESS.imageResId, shadowOf(image.drawable).createdFromResId)

        // Watching hides the image and shows the player. That player shows the loaded video id as
        // text, so the text must equal the exercise's video string resource.
        activity.findViewById<View>(R.id.watch_video).performClick()
        assertEquals(View.GONE, image.visibility)
        assertEquals(View.VISIBLE, activity.visibility(R.id.youtube_view))
        assertEquals(activity.getString(R.string.declinedumbbellpress), activity.text(R.id.youtube_view))
    }

    @Test
    @Config(qualifiers = "tr")
    fun aTurkishLocaleStillFindsTheVideoOfANameWithACapitalI() {
        // Turkish lowercases a capital I to a dotless one, which no resource name holds.
        val activity = details("bulk_program", 0, 0)
        activity.findViewById<View>(R.id.watch_video).performClick()
        assertEquals(activity.getString(R.string.declinedumbbellpress), activity.text(R.id.youtube_view))
    }

    @Test
    fun strengthExerciseShowsFiveSets() {
        // Strength day 5, fourth row: bench dips, 20-20-15-15-12.
        val activity = details("strength_program", 4, 3, "Bench Dips")
        assertEquals("5 sets of Bench Dips", activity.text(R.id.workout_title))
        assertEquals("Set 5: 12 reps", activity.text(R.id.set5_tv))
        // A five-set exercise shows its fifth set and its rest line.
        assertEquals("(REST : 1 minute)", activity.text(R.id.rest5))
    }

    @Test
    fun treadmillShowsItsRoutine() {
        // Lean day 1 ends with the treadmill.
        val activity = details("lean_program", 0, 5)
        assertEquals("Treadmill", activity.text(R.id.workout_title))
        assertEquals(listOf("2 mins Walk", "3 mins Jogging", "2 mins Run"),
            listOf(R.id.set1_tv, R.id.set2_tv, R.id.set3_tv).map { activity.text(it) })
        // The treadmill puts its repeat line in rest4 and hides rest1.
        assertEquals("Repeat the routines 3 times", activity.text(R.id.rest4))
        assertEquals(View.GONE, activity.visibility(R.id.rest1))
    }

    @Test
    fun restDayShowsTheRestImageAndTheBackButtonLeaves() {
        // A "rest" destination alone picks the rest layout, even with an empty program key.
        val activity = details("", 0, 0, "rest")
        assertEquals("Take Rest", activity.text(R.id.workout_title))
        assertEquals(View.GONE, activity.visibility(R.id.scrollView))
        assertEquals(View.VISIBLE, activity.visibility(R.id.img_rest))

        // backButtonPressed takes the clicked view, here the rest image, and finishes the
        // activity.
        activity.backButtonPressed(activity.findViewById(R.id.img_rest))
        assertTrue(activity.isFinishing)
    }
}
