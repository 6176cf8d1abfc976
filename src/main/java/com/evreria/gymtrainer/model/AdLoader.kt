package com.evreria.gymtrainer.model

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.utils.Constants
import java.util.Date

/**
 * AdLoader used for initialization and showing ads (Interstitial and Banner)
 */
class AdLoader private constructor() {
    /**
     * Set only by initialize(); showInterstitialAd() dereferences it with !!, so calling that
     * before initialize() in a free build throws.
     */
    private var _context: Context? = null
    var banner: AdView? = null
    var interstitialAd: InterstitialAd? = null
    /**
     * Set true only by onAdLoaded and cleared after each show, so one loaded ad is shown at most
     * once.
     */
    var canShowInterstitialAd = false

    /**
     * Initialize AdLoader
     * @param context is a Context object
     */
    fun initialize(context: Context) {
        // In a paid build nothing is created, so banner and interstitialAd stay null and every
        // other method returns early.
        if (!Constants.isFreeApp) return

        _context = context
        MobileAds.initialize(context)

        banner = AdView(context)
        interstitialAd = InterstitialAd(context)
        interstitialAd?.adUnitId = context.getString(R.string.interstitial)
        banner?.adUnitId = context.getString(R.string.banner)

        // The banner is loaded here but not attached; loadAd() places it into a layout later.
        requestBanner()

        // Every event except onAdLoaded requests a new interstitial, including failures, so a
        // failed load is retried at once.
        interstitialAd?.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                requestInterstitial()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                requestInterstitial()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                requestInterstitial()
            }

            // A new ad is requested as soon as this one opens; canShowInterstitialAd was already
            // cleared by showInterstitialAd().
            override fun onAdOpened() {
                super.onAdOpened()
                requestInterstitial()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                canShowInterstitialAd = true
            }
        }
        requestInterstitial()
    }

    /**
     * Use to show interstitial ad
     */
    fun showInterstitialAd() {
        if (!Constants.isFreeApp) return

        // Both a loaded ad and the time check from Preferences are needed; the show time is saved
        // only when an ad is actually shown.
        if (canShowInterstitialAd && Preferences.goodTimeToShowAds(_context!!)) {
            interstitialAd?.show()
            canShowInterstitialAd = false
            Preferences.saveAdShowTime(Date(), _context!!)
        }
    }

    /**
     * Requests a banner (later added to a view group with loadAd() method)
     */
    fun requestBanner() {
        if (!Constants.isFreeApp) return
        banner?.adSize = AdSize.SMART_BANNER
        banner?.loadAd(AdRequest.Builder().build())
    }

    /**
     * Adds existing ad to view group in template
     * @param layAd is linear layout object that is parent for banner
     */
    fun loadAd(layAd: LinearLayout) {
        if (!Constants.isFreeApp) return
        try {
            // A view can have only one parent, so the shared banner is detached from its previous
            // layout before being added to the new one.
            if (banner?.parent != null) {
                (banner?.parent as ViewGroup).removeView(banner)
            }
            banner?.let { layAd.addView(it) }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests an interstitial ad
     */
    fun requestInterstitial() {
        if (!Constants.isFreeApp) return

        interstitialAd?.loadAd(AdRequest.Builder().build())
    }

    /**
     * All screens share one AdLoader, so the banner and interstitial are created once per process.
     */
    companion object {
        /**
         * Gets singleton instance
         * @return Singleton
         */
        val instance get() = Holder.instance
    }

    // Initialization of singleton instance with "lazy" holder
    private object Holder {
        /**
         * The nested object is initialised on first access to instance, which gives lazy,
         * thread-safe creation.
         */
        val instance = AdLoader()
    }
}
