/*
 * Home screen that forwards each of six program taps to Utils.goToActivityFromHome with the
 * matching Program value. In the free build it initializes the shared AdLoader; otherwise it hides
 * the pro-upgrade banner. The toolbar menu builds implicit intents to share the app, rate it,
 * email feedback or browse the developer's store listing. The back key either ends the process at
 * once or first shows a rating dialog, depending on a flag kept in Preferences.
 */
package com.evreria.gymtrainer.nui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog
import com.github.javiersantos.materialstyleddialogs.enums.Style
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Preferences
import com.evreria.gymtrainer.model.Program
import com.evreria.gymtrainer.utils.Constants
import com.evreria.gymtrainer.utils.Utils

class MainActivity : AppCompatActivity() {
    /**
     * The same AdLoader.instance is used by other screens to load and show ads; this screen only
     * initializes it.
     */
    private val adLoader = AdLoader.instance
    private val proAppUrl = "https://play.google.com/store/apps/details?id=com.evreria.gymtrainer.pro"
    /**
     * The getter is re-evaluated on each read, so share and rate always point at the running
     * package's listing; a null packageName yields a URL with an empty id.
     */
    private val appStoreUrl: String
        get() = "https://play.google.com/store/apps/details?id=" + (packageName ?: "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById(R.id.toolbar) as? Toolbar
        setSupportActionBar(toolbar)
        // Ads are initialized only when Constants.isFreeApp is true; in the other build the
        // pro-upgrade view is set to GONE instead, and the cast throws if proAd is not a
        // RelativeLayout.
        if (Constants.isFreeApp) {
            adLoader.initialize(this)
        } else {
            val pro = findViewById(R.id.proAd) as RelativeLayout
            pro.visibility = View.GONE
        }
    }

    /**
     * The six click handlers ignore the clicked view and differ only in the Program value they
     * pass to Utils.goToActivityFromHome.
     */
    fun bulkOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.BULK.value)
    }

    fun leanOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.LEAN.value)
    }

    fun weightLossOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.WEIGHT_LOSS.value)
    }

    fun bodyWeightOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.BODY_WEIGHT.value)
    }

    fun fitnessOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.FITNESS.value)
    }

    fun strengthOnClick(view: View) {
        Utils.goToActivityFromHome(this, Program.STRENGTH.value)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        // Returning true makes the inflated home menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to consume the event; any other id falls through to the
        // superclass.
        when (item.itemId) {
            R.id.action_share -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi Checkout this Awesome app\n, Download the app here: " + appStoreUrl)
                startActivity(Intent.createChooser(sendIntent, "Share"))

                return true
            }

            R.id.action_rate -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)))
                return true
            }

            R.id.action_contact -> {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/email"
                // EXTRA_EMAIL expects an array of addresses, hence the single-element arrayOf.
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developerEmail)))
                i.putExtra(Intent.EXTRA_SUBJECT, "Gym Trainer")
                i.putExtra(Intent.EXTRA_TEXT, "[You can give your thoughts or suggestion for the App]")
                startActivity(Intent.createChooser(i, "Send Feedback:"))
                return true
            }

            R.id.action_more -> {
                // The market: scheme is tried first; if no installed app handles it,
                // ActivityNotFoundException triggers the same publisher search as a web URL.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer))))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getString(R.string.developer))))
                }

                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    fun proOnClick(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(proAppUrl)))
    }

    public override fun onBackPressed() {
        // When the user hits the back button, ask for a rating unless already rated
        if (Preferences.hasRateTheApp(this)) {
            super@MainActivity.finish()
            System.exit(0)
            return
        }
        MaterialStyledDialog.Builder(this)
            .setStyle(Style.HEADER_WITH_ICON)
            .setTitle(R.string.having_fun)
            .setDescription(getString(R.string.ask_rating))
            .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher)!!)
            .setPositiveText(getString(R.string.ok_sure))
            .onPositive { dialog, which ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)))
                // Saving the flag makes the next back press exit directly; this branch does not
                // finish the activity, so the user returns to this screen.
                Preferences.saveUserHasRateTheApp(true, this@MainActivity)
            }
            .setNegativeText(R.string.not_now)
            .onNegative { dialog, which ->
                dialog.cancel()
                // Declining does not save the flag, so the prompt appears again on the next back
                // press; dismissing the cancelable dialog by other means leaves the activity
                // running.
                super@MainActivity.finish()
                System.exit(0)
            }
            .setCancelable(true)
            .show()
    }
}
