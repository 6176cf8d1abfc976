/*
 * Robolectric tests of the home screen: its program tiles, the free build's ads and pro banner,
 * the menu actions and the rating dialog on back. Each test reads the intents the screen starts
 * from the shadow's queue of started activities, where nextStartedActivity takes off the oldest
 * one. storeUrl is this package's store page, and the pro, rate, share and dialog checks compare
 * against it.
 */
package com.evreria.gymtrainer.nui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Preferences
import com.evreria.gymtrainer.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val storeUrl = "https://play.google.com/store/apps/details?id=com.evreria.gymtrainer"

    @Test
    fun homeShowsSixProgramTilesAndEachOpensItsChooser() {
        val activity = launch<MainActivity>()
        // Collects every Button in the content view in layout order, so the expected titles follow
        // the order of the tile layout.
        val tiles = viewsOf<Button>(activity.findViewById(android.R.id.content))
        assertEquals(listOf("Bulk", "Lean", "Strength", "Fitness", "Body Weight", "Weight Loss"),
            tiles.map { it.text.toString() })

        // Each click is checked at once; nextStartedActivity removes the intent it returns, so the
        // next read gets the next click's intent.
        val programs = tiles.map {
            it.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ChooserActivity::class.java.name, started.component!!.className)
            started.getStringExtra("program")
        }
        assertEquals(listOf("bulk_program", "lean_program", "strength_program", "fitness_program",
            "bodyweight_program", "weightloss_program"), programs)
    }

    @Test
    fun freeBuildStartsAdsAndItsProBannerOpensTheProStorePage() {
        val activity = launch<MainActivity>()
        // The free build starts ad loading when home opens, so a banner exists.
        assertNotNull(AdLoader.instance.banner)
        val pro = activity.findViewById<View>(R.id.proAd)
        assertEquals(View.VISIBLE, pro.visibility)

        pro.performClick()
        // The pro page's address is the free page's address with .pro added to the package name.
        assertEquals("$storeUrl.pro", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun menuSharesRatesContactsAndShowsMoreApps() {
        val activity = launch<MainActivity>()
        val shadow = shadowOf(activity)

        shadow.clickMenuItem(R.id.action_share)
        // Sharing goes through a chooser, so the actual send intent is carried in EXTRA_INTENT.
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(storeUrl))

        shadow.clickMenuItem(R.id.action_rate)
        assertEquals(storeUrl, shadow.nextStartedActivity.dataString)

        shadow.clickMenuItem(R.id.action_contact)
        val mail = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail intent is wrapped the same way and lists the developer address from resources.
        assertEquals(listOf(activity.getString(R.string.developerEmail)),
            mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        shadow.clickMenuItem(R.id.action_more)
        val developer = activity.getString(R.string.developer)
        assertEquals("market://search?q=pub:$developer", shadow.nextStartedActivity.dataString)

        // Where no app takes market links, the store's web page opens instead.
        val web = "https://play.google.com/store/search?q=pub:$developer"
        // Only the web address gets an activity that can handle it. With checkActivities on,
        // starting an intent that nothing resolves throws, which is the case of a market link on a
        // device without a store app.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(activity.application).checkActivities(true)
        shadow.clickMenuItem(R.id.action_more)
        assertEquals(web, shadow.nextStartedActivity.dataString)
    }

    @Test
    fun backAsksForARatingAndOkOpensTheStoreAndRemembersIt() {
        val activity = launch<MainActivity>()
        // Back shows the rating dialog instead of leaving the screen.
        activity.onBackPressed()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Having fun?", shadowOf(dialog).title.toString())
        assertEquals(activity.getString(R.string.ask_rating), shadowOf(dialog).message.toString())
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.not_now),
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work that the button click posts to the main looper before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(storeUrl, shadowOf(activity).nextStartedActivity.dataString)
        // The positive answer is stored in Preferences.
        assertTrue(Preferences.hasRateTheApp(activity))
    }
}
