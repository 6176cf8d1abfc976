package com.evreria.gymtrainer.activity

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubePlayer

/**
 * Base of a screen that plays a video: it is told how initialising the player went, and names the
 * player view to initialise again after the user has fixed a recoverable error.
 */
abstract class YouTubeFailureRecoveryActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    protected abstract fun getYouTubePlayerProvider(): YouTubePlayer.Provider
}
