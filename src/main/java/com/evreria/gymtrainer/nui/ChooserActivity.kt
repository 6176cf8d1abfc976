/*
 * Reads the program string from the launching intent and shows its title when the string parses to
 * a Program. Three click handlers each open another screen and pass the same program on: the
 * workout handler passes Destination.WORKOUT.value as its third argument, and the diet and tips
 * handlers pass an empty string.
 */
package com.evreria.gymtrainer.nui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Destination
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

class ChooserActivity : AppCompatActivity() {

    internal var program = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chooser)


        program = intent.getStringExtra(Utils.PROGRAM)
        // If parse returns null, the block is skipped and the toolbar keeps its layout title.
        Program.parse(program)?.run {
            findViewById<TitleTextView>(R.id.toolbar_title).setText(stringResId)
        }
    }

    fun workoutOnClick(view: View) {
        Utils.goToActivityFromChooser(this, WorkoutDaysActivity::class.java, Destination.WORKOUT.value, program)
    }

    fun dietOnClick(view: View) {
        Utils.goToActivityFromChooser(this, NutritionActivity::class.java, "", program)
    }

    fun tipsOnClick(view: View) {
        Utils.goToActivityFromChooser(this, TipsActivity::class.java, "", program)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the screen comes back to the foreground, so a new ad is
        // requested each time.
        AdLoader.instance.loadAd(findViewById<LinearLayout>(R.id.adView))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // An enter animation of 0 means the revealed screen appears without animation, while this
        // one slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right)
    }

}
