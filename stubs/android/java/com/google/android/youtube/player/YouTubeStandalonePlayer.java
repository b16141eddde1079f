// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer; that API was never in a
// registry.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /** An intent for StandalonePlayerActivity, which names the video. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(activity, StandalonePlayerActivity.class)
                .putExtra(StandalonePlayerActivity.EXTRA_VIDEO_ID, videoId);
    }
}
