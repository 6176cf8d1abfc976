/*
 * Lists the workout days of the program named in the launching intent and opens the chosen day.
 * onCreate sets the toolbar title from the parsed program, then initData fills dayNames and
 * setupListView binds them to the list. Tapping a row highlights it, then opens either the details
 * screen for a rest day or that day's workout list, passing the program along. Ads load on resume
 * and show on back.
 */
package com.evreria.gymtrainer.nui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.adapter.StringListAdapter
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

class WorkoutDaysActivity : AppCompatActivity() {

    /**
     * Created in setupListView; the click listener reaches it through safe calls.
     */
    private var adapter: StringListAdapter? = null
    /**
     * Stays empty when the program string matches no case in initData, so the list shows no rows.
     */
    private var dayNames = arrayOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_days)

        val program = intent.getStringExtra(Utils.PROGRAM)
        val parsedProgram = Program.parse(program)

        if (parsedProgram != null) {
            // The raw string is still passed on below even when parsing fails; only the title is
            // skipped.
            findViewById<TitleTextView>(R.id.toolbar_title).setText(parsedProgram.stringResId)
        }

        initData(program)
        setupListView(program)
    }

    private fun initData(program: String) {
        // Matches the raw string against each Program's value, giving the array resource of day
        // names or null.
        val dayNamesResId: Int? = when (program) {
            Program.BULK.value -> R.array.bulk_workout
            Program.LEAN.value -> R.array.lean_workout
            Program.STRENGTH.value -> R.array.strength_workout
            Program.FITNESS.value -> R.array.fitness_workout
            Program.BODY_WEIGHT.value -> R.array.bodyweight_workout
            Program.WEIGHT_LOSS.value -> R.array.weight_loss_workout
            else -> null
        }

        dayNamesResId?.let { dayNames = resources.getStringArray(it) }
    }

    private fun setupListView(program: String) {
        findViewById<ListView>(R.id.day_chooser_lv).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->

            adapter?.selectedPosition = position
            adapter?.notifyDataSetChanged()

            // Rest days open the details screen instead of the day's workout list
            val key = getString(R.string.rest_key)
            // The row text is lowercased and trimmed before the substring test, e.g. " Day 3 Rest
            // " becomes "day 3 rest".
            if (parent.getItemAtPosition(position).toString().toLowerCase().trim { it <= ' ' }.contains(key)) {
                Utils.goToActivityFromChooser(this, WorkoutDetailsActivity::class.java, "rest", program, "", "")
            } else {
                // Passes the row text and its zero-based position as a string, e.g. the third row
                // sends "2".
                Utils.goToActivityFromChooser(this, DayWorkoutsActivity::class.java, parent.getItemAtPosition(position).toString(), program, position.toString(), "")
            }
        }

        // Must run after initData, because the adapter is given the dayNames array that initData
        // fills.
        adapter = StringListAdapter(this, dayNames)
        findViewById<ListView>(R.id.day_chooser_lv).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        AdLoader.instance.loadAd(findViewById<LinearLayout>(R.id.adView))
    }

    /**
     * Same close sequence as the tips screen: finish, slide out right, then the interstitial.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, R.anim.slide_out_right)
        AdLoader.instance.showInterstitialAd()
    }

}
