/*
 * Displays one step of a workout program: either a rest screen, or an exercise with its sets, rest
 * notes, image and a YouTube video shown on request. onCreate copies the intent extras into the
 * string fields, then uses destination to choose showRest or showWorkout; showWorkout parses the
 * program and passes the chosen ExerciseSet to fillData. fillData calls prepareVideoPlay, which
 * stores the exercise's video id in videoId and sets up the watch button. A click starts player
 * initialization, and onInitializationSuccess then reads videoId to load the clip. A failed
 * initialization may open a recovery dialog, whose result, matched by RECOVERY_DIALOG_REQUEST,
 * makes onActivityResult initialize the player again.
 */
package com.evreria.gymtrainer.nui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.activity.YouTubeFailureRecoveryActivity
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Exercise
import com.evreria.gymtrainer.model.ExerciseSet
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

import java.util.Locale

class WorkoutDetailsActivity : YouTubeFailureRecoveryActivity() {

    /**
     * Extras are kept as raw strings: day and position become indices only when showWorkout runs,
     * and destination also serves as the exercise label in titles.
     */
    var destination = ""
    var program = ""
    var position = ""
    var day = ""
    /**
     * Filled by prepareVideoPlay before the watch button can be clicked, so it is set by the time
     * the player reports success.
     */
    var videoId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_details)
        destination = intent.getStringExtra("destination")
        program = intent.getStringExtra(Utils.PROGRAM)
        position = intent.getStringExtra("position")
        day = intent.getStringExtra("day")
        Log.e("Data", "$program : $day : $position : $destination")

        // This is an exact, case-sensitive match: only "rest" shows the rest screen, and any other
        // value, including an exercise name, takes the workout path.
        if (destination == "rest")
            showRest()
        else
            showWorkout()
    }

    private fun showWorkout() {
        val program = Program.parse(this.program)
        // If parsing yields null, nothing is filled and the layout keeps its defaults.
        if (program != null) {
            val days = program.days
            // day and position are zero-based indices. A non-numeric extra throws
            // NumberFormatException, and an index past the end throws IndexOutOfBoundsException.
            // Example: day "1" and position "0" pick the first exercise set of the second day.
            val day = days[this.day.toInt()]
            val exerciseSet = day.exerciseSet[position.toInt()]
            fillData(exerciseSet)
        }
    }

    /**
     * Branches on the exercise first, then on the number of repetition strings, and shows or hides
     * the five set rows and five rest rows to match.
     */
    private fun fillData(exerciseSet: ExerciseSet) {
        val exercise = exerciseSet.exercise
        // One display string per set; each branch below reads fixed indices, so the list must hold
        // at least that many entries.
        val list = exerciseSet.repetitionSet.getStrings(this)

        prepareVideoPlay(exercise.imageResId, exercise.value)
        when (exercise) {
            // Treadmill shows the three strings as they are, with no set prefix. It hides the last
            // two sets and the first three rest rows, and reuses the last two rest rows as general
            // instructions.
            Exercise.TREADMILL -> {
                val workoutTitle = findViewById<TextView>(R.id.workout_title)
                workoutTitle.text = "Treadmill"

                val set1TextView = findViewById<TitleTextView>(R.id.set1_tv)
                set1TextView.text = list[0]

                val set2TextView = findViewById<TitleTextView>(R.id.set2_tv)
                set2TextView.text = list[1]

                val set3TextView = findViewById<TitleTextView>(R.id.set3_tv)
                set3TextView.text = list[2]

                val set4TextView = findViewById<TitleTextView>(R.id.set4_tv)
                set4TextView.visibility = View.GONE

                val set5TextView = findViewById<TitleTextView>(R.id.set5_tv)
                set5TextView.visibility = View.GONE

                val rest1 = findViewById<TitleTextView>(R.id.rest1)
                rest1.visibility = View.GONE

                val rest2 = findViewById<TitleTextView>(R.id.rest2)
                rest2.visibility = View.GONE

                val rest3 = findViewById<TitleTextView>(R.id.rest3)
                rest3.visibility = View.GONE

                val rest4 = findViewById<TitleTextView>(R.id.rest4)
                rest4.text = "Repeat the routines 3 times"

                val rest5 = findViewById<TitleTextView>(R.id.rest5)
                rest5.text = "Rest 3-5 minutes"
            }
            else -> when (list.size) {
                // A list size other than 5 or 3 matches no branch, so the set and rest views keep
                // their layout values.
                5 -> {
                    val workoutTitle = findViewById<TextView>(R.id.workout_title)
                    // Example: destination "Squat" with five strings gives the title "5 sets of
                    // Squat", and each row is the set label string, a space, then the list entry.
                    workoutTitle.text = "5 sets of " + destination
                    val set1TextView = findViewById<TitleTextView>(R.id.set1_tv)
                    set1TextView.text = getString(R.string.set1) + " " + list[0]
                    val set2TextView = findViewById<TitleTextView>(R.id.set2_tv)
                    set2TextView.text = getString(R.string.set2) + " " + list[1]
                    val set3TextView = findViewById<TitleTextView>(R.id.set3_tv)
                    set3TextView.text = getString(R.string.set3) + " " + list[2]
                    val set4TextView = findViewById<TitleTextView>(R.id.set4_tv)
                    set4TextView.text = getString(R.string.set4) + " " + list[3]
                    val set5TextView = findViewById<TitleTextView>(R.id.set5_tv)
                    set5TextView.text = getString(R.string.set5) + " " + list[4]
                    val rest1 = findViewById<TitleTextView>(R.id.rest1)
                    rest1.text = "(REST : 1 minute)"
                    val rest2 = findViewById<TitleTextView>(R.id.rest2)
                    rest2.text = "(REST : 1 minute)"
                    val rest3 = findViewById<TitleTextView>(R.id.rest3)
                    rest3.text = "(REST : 1 minute)"
                    val rest4 = findViewById<TitleTextView>(R.id.rest4)
                    rest4.text = "(REST : 1 minute)"
                    val rest5 = findViewById<TitleTextView>(R.id.rest5)
                    rest5.text = "(REST : 1 minute)"
                }

                3 -> {
                    val workoutTitle = findViewById<TextView>(R.id.workout_title)
                    workoutTitle.text = "3 sets of " + destination
                    val set1TextView = findViewById<TitleTextView>(R.id.set1_tv)
                    set1TextView.text = getString(R.string.set1) + " " + list[0]
                    val set2TextView = findViewById<TitleTextView>(R.id.set2_tv)
                    set2TextView.text = getString(R.string.set2) + " " + list[1]
                    val set3TextView = findViewById<TitleTextView>(R.id.set3_tv)
                    set3TextView.text = getString(R.string.set3) + " " + list[2]
                    val set4TextView = findViewById<TitleTextView>(R.id.set4_tv)
                    // Rows 4 and 5 and their rest notes are hidden, while rest1 to rest3 keep
                    // whatever text the layout gives them.
                    set4TextView.visibility = View.GONE
                    val set5TextView = findViewById<TitleTextView>(R.id.set5_tv)
                    set5TextView.visibility = View.GONE

                    val rest4 = findViewById<TitleTextView>(R.id.rest4)
                    rest4.visibility = View.GONE
                    val rest5 = findViewById<TitleTextView>(R.id.rest5)
                    rest5.visibility = View.GONE

                }
            }
        }
    }

    /**
     * imageId is a drawable resource; value is the exercise's name, which becomes a
     * string-resource key below.
     */
    private fun prepareVideoPlay(imageId : Int, value : String) {
        val imageView = findViewById<ImageView>(R.id.exercise_iv)
        imageView.setImageResource(imageId)
        // Lowercased so the name can match a string resource key, since resource names are
        // lowercase; in the root locale, so that no language's own rules (Turkish I) change it.
        // Trim leading and trailing whitespace and control characters
        val name = value.lowercase(Locale.ROOT).trim { it <= ' ' }
        // The trimmed exercise name is the key of the string resource holding the video id
        this.videoId = getStringResourceByName(name)
        val watchVideo = findViewById<TitleTextView>(R.id.watch_video)
        // The player view stays hidden and uninitialized until this click, so the player is set up
        // only when the user asks for the video.
        watchVideo.setOnClickListener {
            val yt = findViewById<YouTubePlayerView>(R.id.youtube_view)
            // The activity is passed as the listener, so the result arrives in
            // onInitializationSuccess or onInitializationFailure below.
            yt.initialize("YOUR_YOUTUBE_API_KEY", this)
            val imgView = findViewById<ImageView>(R.id.exercise_iv)
            imgView.visibility = View.GONE
            yt.visibility = View.VISIBLE
        }
    }

    private fun showRest() {
        val workoutTitle = findViewById<TextView>(R.id.workout_title)
        workoutTitle.text = "Take Rest"
        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        // The exercise content is hidden and replaced by the rest image; no video or set data is
        // prepared on this path.
        scrollView.visibility = View.GONE
        val imgView = findViewById<ImageView>(R.id.img_rest)
        imgView.visibility = View.VISIBLE
    }

    private fun getStringResourceByName(name: String): String {
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException.
        return getString(resources.getIdentifier(name, "string", packageName))
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, youTubePlayer: YouTubePlayer?, wasRestored: Boolean) {
        // When the player has restored its own state, the video it already holds is kept rather
        // than loaded again.
        if (!wasRestored && youTubePlayer != null)
            youTubePlayer.loadVideo(this.videoId)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        // Recoverable errors open a dialog started for result with RECOVERY_DIALOG_REQUEST, which
        // onActivityResult matches.
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            // The error_player string serves as a format pattern, with the failure reason filled
            // in.
            val error : String = String.format(getString(R.string.error_player), errorReason.toString())
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
    }

    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider {
        return findViewById<View>(R.id.youtube_view) as YouTubePlayerView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored. resultCode is not checked, so any return from the
        // recovery dialog triggers another attempt.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this)
        }
    }

    /**
     * Takes a View so that the layout can name it as an onClick handler.
     */
    fun backButtonPressed(view: View) {
        onBackPressed()
    }

    /**
     * The banner is loaded again on every resume, including the return from the recovery dialog.
     */
    override fun onResume() {
        super.onResume()
        AdLoader.instance.loadAd(findViewById<LinearLayout>(R.id.adView))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Must come after finish: the screen being revealed gets no enter animation, this one
        // slides out to the right, and then the interstitial is requested.
        overridePendingTransition(0, R.anim.slide_out_right)
        AdLoader.instance.showInterstitialAd()
    }

    companion object {
        /**
         * Request code shared by the recovery dialog and onActivityResult; the private setter
         * keeps it read-only outside the class.
         */
        var RECOVERY_DIALOG_REQUEST = 1
            private set
    }
}
