/*
 * Adds slide animations to startActivity and to back navigation, and loads a banner ad on each
 * resume when a subclass supplies a container. It also shows an interstitial on back unless a
 * subclass turns that off.
 */
package com.evreria.gymtrainer.nui.base

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader

abstract class BaseActivity : AppCompatActivity() {

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onResume() {
        super.onResume()
        bannerContainer()?.let {
            AdLoader.instance.loadAd(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (shouldShowInterstitial()) {
            AdLoader.instance.showInterstitialAd()
        }
        // Finished explicitly so the slide-out exit animation applies straight after.
        finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    open fun bannerContainer(): LinearLayout? {
        return null
    }

    open fun shouldShowInterstitial(): Boolean {
        return true
    }

}
