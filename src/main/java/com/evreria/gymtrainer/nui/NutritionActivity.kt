/*
 * Shows six meal descriptions and a toolbar title for one training program. The program is
 * identified by a string passed in the launching Intent under Utils.PROGRAM. onCreate stores that
 * extra in the program field before initData reads it and picks the matching string resources. Ads
 * come from the shared AdLoader: a banner is loaded into adView on every resume, and an
 * interstitial is requested when the user leaves with back.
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

class NutritionActivity : AppCompatActivity() {
    /**
     * Starts empty and is assigned in onCreate; only values equal to one of the Program values
     * cause initData to change any text.
     */
    var program: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nutrition)
        // This must run before initData, which reads program to decide which resources to show.
        program = intent.getStringExtra(Utils.PROGRAM)
        initData()
    }

    /**
     * Each branch fills meal1 through meal6 and the title from one program's resources. For
     * example, Program.BULK.value leads to bulk_meal_1..bulk_meal_6 and bulk_program. A string
     * matching no branch leaves the layout's own texts in place. Each cast throws if the view is
     * not the expected widget type.
     */
    private fun initData() {
        if (program == Program.BULK.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.bulk_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.bulk_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.bulk_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.bulk_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.bulk_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.bulk_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.bulk_program)
        } else if (program == Program.LEAN.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.lean_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.lean_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.lean_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.lean_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.lean_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.lean_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.lean_program)
        } else if (program == Program.STRENGTH.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.strength_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.strength_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.strength_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.strength_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.strength_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.strength_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.strength_program)
        } else if (program == Program.FITNESS.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.fitness_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.fitness_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.fitness_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.fitness_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.fitness_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.fitness_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.fitness_program)
        } else if (program == Program.BODY_WEIGHT.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.bodyweight_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.bodyweight_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.bodyweight_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.bodyweight_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.bodyweight_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.bodyweight_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.BodyWeight_Program)
        } else if (program == Program.WEIGHT_LOSS.value) {
            (findViewById(R.id.meal1) as ContentTV).text = getString(R.string.weight_loss_meal_1)
            (findViewById(R.id.meal2) as ContentTV).text = getString(R.string.weight_loss_meal_2)
            (findViewById(R.id.meal3) as ContentTV).text = getString(R.string.weight_loss_meal_3)
            (findViewById(R.id.meal4) as ContentTV).text = getString(R.string.weight_loss_meal_4)
            (findViewById(R.id.meal5) as ContentTV).text = getString(R.string.weight_loss_meal_5)
            (findViewById(R.id.meal6) as ContentTV).text = getString(R.string.weight_loss_meal_6)
            (findViewById(R.id.toolbar_title) as TitleTextView).setText(R.string.Weight_Loss_Program)
        }
    }


    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Called right after finish, this replaces the exit animation: 0 gives the screen
        // underneath no enter animation, while this one slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right)
        // The interstitial is requested after the activity is already finishing, so it appears
        // over the screen the user returns to.
        AdLoader.instance.showInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and again on every return to this screen, so a banner
        // load is requested each time; the cast requires adView to be a LinearLayout.
        AdLoader.instance.loadAd(findViewById(R.id.adView) as LinearLayout)
    }
}
