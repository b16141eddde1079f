// Stand-in for the YouTube Android Player API's YouTubePlayer; that API was never in a registry.
package com.google.android.youtube.player;

/** A player shown by a YouTubePlayerView. */
public interface YouTubePlayer {

    /** Loads the video with this id and shows it. */
    void loadVideo(String videoId);

    /** Something that can be initialised to give a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
