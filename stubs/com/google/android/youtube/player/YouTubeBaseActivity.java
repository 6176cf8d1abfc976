// Stand-in for the YouTube Android Player API, which no package registry serves: the members
// that this app calls, no video service behind them.
package com.google.android.youtube.player;

import android.app.Activity;

/** A plain activity: this stand-in's player needs no lifecycle of its own. */
public class YouTubeBaseActivity extends Activity {
}
