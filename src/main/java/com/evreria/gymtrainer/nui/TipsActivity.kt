/*
 * Shows the workout tips, diet tips and toolbar title for the program named in the launching
 * intent, and shows ads. onCreate stores the intent's program string, then initData parses it and
 * fills the views from string resources chosen per program. onResume reloads the banner ad on
 * every resume. Pressing back closes the screen with a slide-out animation and then shows an
 * interstitial ad.
 */
package com.evreria.gymtrainer.nui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.nui.widget.ContentTV
import com.evreria.gymtrainer.nui.widget.TitleTextView
import com.evreria.gymtrainer.utils.Utils

class TipsActivity : AppCompatActivity() {

    /**
     * Raw program string from the intent; initData parses it, so onCreate must set it first.
     */
    internal var program = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips)

        // The extra is looked up under the Utils.PROGRAM key that the launching screen passes.
        program = intent.getStringExtra(Utils.PROGRAM)
        initData()

    }

    /**
     * Sets three views per program: workout tips, diet tips and the toolbar title.
     */
    private fun initData() {
        val currentProgram = Program.parse(program)
        // If parsing gives null, no view is touched and the layout's own text stays.
        if (currentProgram != null) {

            // A program value with no branch here also leaves the views unchanged.
            when (currentProgram) {

                Program.BULK -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.bulk_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.bulk_diet_tips)
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.bulk_program)
                }
                Program.LEAN -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.lean_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.lean_diet_tips)
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.lean_program)
                }
                Program.STRENGTH -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.strength_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.strength_diet_tips)
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.strength_program)
                }
                Program.FITNESS -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.fitness_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.fitness_diet_tips)
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.fitness_program)
                }
                Program.BODY_WEIGHT -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.body_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.body_diet_tips)
                    // Like the weight-loss branch below, the title uses a differently named
                    // resource from the tips strings.
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.BodyWeight_Program)
                }
                Program.WEIGHT_LOSS -> {
                    findViewById<ContentTV>(R.id.workout_tips).text = getString(R.string.weightloss_workout_tips)
                    findViewById<ContentTV>(R.id.diet_tips).text = getString(R.string.weightloss_diet_tips)
                    findViewById<TitleTextView>(R.id.toolbar_title).setText(R.string.Weight_Loss_Program)
                }
            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen loads the banner again.
     */
    override fun onResume() {
        super.onResume()
        AdLoader.instance.loadAd(findViewById<LinearLayout>(R.id.adView))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The enter animation id 0 means none, so only the slide-out-right exit is played.
        finish()
        overridePendingTransition(0, R.anim.slide_out_right)
        // The interstitial is requested after the screen has started closing.
        AdLoader.instance.showInterstitialAd()
    }
}
