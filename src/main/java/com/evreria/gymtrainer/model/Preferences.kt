/*
 * Keeps two values in the app's default SharedPreferences: whether the user rated the app, and
 * when an ad was last shown. goodTimeToShowAds reads that timestamp to decide if an ad may appear;
 * on first use it stores the current time and answers false.
 */
package com.evreria.gymtrainer.model

import android.content.Context
import android.preference.PreferenceManager

import java.util.Date
import java.util.concurrent.TimeUnit

object Preferences {

    private var KEY_hasRateTheApp: String = "KEY_hasRateTheApp"
    private var KEY_adShowTime: String = "KEY_adShowTime"

    /**
     * Seconds that must pass since the stored ad time, compared with a strict greater-than.
     */
    private var adShowInterval : Long = 300

    fun saveUserHasRateTheApp(hasRateTheApp: Boolean?, context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = sp.edit()
        // A null argument throws here, so callers must pass a value.
        edit.putBoolean(KEY_hasRateTheApp, hasRateTheApp!!)
        edit.apply()
    }

    fun hasRateTheApp(context: Context): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        return sp.getBoolean(KEY_hasRateTheApp, false)
    }

    fun saveAdShowTime(showTime: Date, context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        sp.edit().putLong(KEY_adShowTime, showTime.time).apply()
    }

    fun adShowTime(context: Context): Date {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val time = sp.getLong(KEY_adShowTime, 0)
        return Date(time)
    }

    fun goodTimeToShowAds(context: Context): Boolean {
        val adShowTime = adShowTime(context)
        val now = Date()
        // Example: stored 10:00:00, now 10:05:01 gives 301 seconds, over 300, so true.
        if (adShowTime.time <= 0) {
            saveAdShowTime(now, context)
            return false
        }
        val timeSinceLastAd = now.time - adShowTime.time
        val secondsBetweenAds = TimeUnit.MILLISECONDS.toSeconds(timeSinceLastAd)

        return secondsBetweenAds > adShowInterval
    }


}
