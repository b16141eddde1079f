// Stand-in for the YouTube Android Player API's YouTubeBaseActivity; that API was never in a
// registry.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base for activities that hold a YouTubePlayerView; the stand-in adds nothing. */
public class YouTubeBaseActivity extends Activity {
}
