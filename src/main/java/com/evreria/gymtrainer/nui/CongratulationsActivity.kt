/*
 * Shows the congratulations screen with a custom toolbar title. Its single button goes back with
 * onBackPressed and then asks the shared AdLoader instance to show an interstitial ad.
 */
package com.evreria.gymtrainer.nui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.Toolbar
import android.view.View

import com.evreria.gymtrainer.R
import com.evreria.gymtrainer.model.AdLoader
import com.evreria.gymtrainer.nui.widget.TitleTextView

class CongratulationsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congratulations)

        // The cast is safe-cast, so a view that is not a Toolbar gives null and no support action
        // bar is set.
        setSupportActionBar(findViewById<View>(R.id.toolbar) as? Toolbar)
        // Hides the default action bar title so only the custom TitleTextView shows the label.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val toolbarTitle: TitleTextView = findViewById(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.lbl_congrat)

        findViewById<AppCompatButton>(R.id.congratulationsBtn).setOnClickListener {
            onBackPressed()
            AdLoader.instance.showInterstitialAd()
        }
    }
}
