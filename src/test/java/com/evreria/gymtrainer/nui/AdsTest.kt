/*
 * Robolectric tests of the ad rules, all going through the one shared AdLoader.instance and the
 * last show time kept in Preferences. interstitialLoaded puts both into a known state: an
 * interstitial ready to show and a chosen age for the last showing. Leaving a screen clears
 * canShowInterstitialAd only when an interstitial was actually shown, which needs more than 300
 * seconds since the last show.
 */
package com.evreria.gymtrainer.nui

import android.widget.LinearLayout
import android.widget.TextView
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.launch
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.model.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * This is a singleton, so its banner and its flag carry over from one test to the next unless
     * a test sets them.
     */
    private val ads = AdLoader.instance

    /** A loaded interstitial whose last showing was [secondsAgo] seconds ago. */
    private fun interstitialLoaded(secondsAgo: Long) {
        ads.initialize(context)
        ads.canShowInterstitialAd = true
        // The last show time is set secondsAgo × 1000 milliseconds before now.
        Preferences.saveAdShowTime(Date(System.currentTimeMillis() - secondsAgo * 1000), context)
    }

    @Test
    fun eachScreenTakesTheBannerIntoItsAdViewOnResume() {
        launch<MainActivity>()
        val chooser = launch<ChooserActivity> { putExtra("program", "bulk_program") }
        val chooserAds = chooser.findViewById<LinearLayout>(R.id.adView)
        // assertSame shows that the screen holds the one shared banner view itself.
        assertSame(ads.banner, chooserAds.getChildAt(0))

        val tips = launch<TipsActivity> { putExtra("program", "bulk_program") }
        assertSame(ads.banner, tips.findViewById<LinearLayout>(R.id.adView).getChildAt(0))
        // A view can have only one parent, so moving the banner into the tips screen leaves the
        // chooser's ad view empty.
        assertEquals(0, chooserAds.childCount)
    }

    @Test
    fun leavingAScreenShowsALoadedInterstitialOnlyAfterFiveMinutes() {
        interstitialLoaded(100)
        launch<NutritionActivity> { putExtra("program", "lean_program") }.onBackPressed()
        // 100 s is under the limit, so nothing was shown and the flag stays set.
        assertTrue(ads.canShowInterstitialAd)

        interstitialLoaded(301)
        launch<WorkoutDaysActivity> { putExtra("program", "lean_program") }.onBackPressed()
        assertFalse(ads.canShowInterstitialAd)
        // Showing the interstitial saved the current time as the new show time.
        assertTrue(System.currentTimeMillis() - Preferences.adShowTime(context).time < 5000)
    }

    @Test
    fun adTimeRule() {
        // The first ask only starts the clock.
        assertFalse(Preferences.goodTimeToShowAds(context))
        assertTrue(Preferences.adShowTime(context).time > 0)

        Preferences.saveAdShowTime(Date(System.currentTimeMillis() - 300_000), context)
        // 300 s ago is still too soon; 301 s ago, below, is enough.
        assertFalse(Preferences.goodTimeToShowAds(context))
        Preferences.saveAdShowTime(Date(System.currentTimeMillis() - 301_000), context)
        assertTrue(Preferences.goodTimeToShowAds(context))
    }

    @Test
    fun congratulationsGoesBackAndAsksForAnInterstitial() {
        interstitialLoaded(600)
        val activity = launch<CongratulationsActivity>()
        assertEquals("Congratulations!", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())

        activity.findViewById<TextView>(R.id.congratulationsBtn).performClick()
        assertTrue(activity.isFinishing)
        // 600 s have passed, so closing the screen showed the interstitial and used up the flag.
        assertFalse(ads.canShowInterstitialAd)
    }
}
