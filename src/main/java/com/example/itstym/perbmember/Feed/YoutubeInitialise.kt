/*
 * Starts YouTube playback in a given YouTubePlayerView. The view is initialized with the developer
 * key, and the video is loaded only when the success callback fires. Initialization failures are
 * silently ignored.
 */
package com.example.itstym.perbmember.Feed

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YoutubeInitialise : YouTubeBaseActivity() {


    companion object {

        fun setYouTubePlayerView(youTubePlayerView: YouTubePlayerView, videoUrl: String, devID: String) {
            youTubePlayerView.initialize(devID, object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
                    // loadVideo expects a video id, so videoUrl must already be an id, such as one
                    // returned by getyouTubeVideokey.
                    youTubePlayer.loadVideo(videoUrl)
                }

                override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
                }
            })
        }
    }


}
