/*
 * Lists the workouts for one day of a program and opens a details screen for the workout the user
 * taps. The intent extras for program, destination and position replace the field defaults only
 * when they are present. initData parses the program, sets the title, picks the day's array,
 * attaches the click listener and then the adapter. Going back shows an interstitial ad after the
 * slide-out animation.
 */
package com.evreria.gymtrainer.nui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.adapter.StringListAdapter
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

class DayWorkoutsActivity : AppCompatActivity() {
    private var adapter: StringListAdapter? = null
    internal var program = ""
    internal var position: Int = 0
    private var workouts: Array<String> = emptyArray()
    private var destination: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_workouts)

        intent.getStringExtra(Utils.PROGRAM)?.let { program = it }
        intent.getStringExtra("destination")?.let { destination = it }
        // Position arrives as a string and is the day index: for example, "2" selects the third
        // array from the plans.
        intent.getStringExtra("position")?.let { position = it.toInt() }

        Log.e("Day", "$program : $destination : $position")
        initData()
    }

    private fun initData() {
        // If parsing fails, workouts stays empty and the list shows no rows.
        val p = Program.parse(program)

        p?.run {
            findViewById<TitleTextView>(R.id.toolbar_title).setText(stringResId)
        }

        // The plan list holds one array of workouts per day; pick the selected day's entries
        p?.plans(this)?.let {
            workouts = it[position]
        }

        // Inside this lambda, position is the tapped row, while this.position is the activity's
        // day index. The listener reads adapter through the field, so it uses the adapter assigned
        // below.
        findViewById<ListView>(R.id.workout_chooser_lv).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            adapter?.selectedPosition = position
            adapter?.notifyDataSetChanged()
            parent.setSelection(position)
            // Passes the item text, the program, the row index and the day index, with both
            // indexes converted to strings.
            Utils.goToActivityFromChooser(
                    this@DayWorkoutsActivity,
                    WorkoutDetailsActivity::class.java,
                    "${parent.getItemAtPosition(position)}", program,
                    "$position", "${this.position}")
        }

        // The adapter is built only after workouts holds the selected day's array.
        adapter = StringListAdapter(this, workouts)
        val listView = findViewById<ListView>(R.id.workout_chooser_lv)
        listView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        AdLoader.instance.loadAd(findViewById<LinearLayout>(R.id.adView))
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, R.anim.slide_out_right)
        // The interstitial is requested only after this screen has finished.
        AdLoader.instance.showInterstitialAd()
    }

}
