/*
 * Holds the YouTube developer key and gets a video key from a URL.
 */
package com.example.itstym.perbmember.Feed

class YoutubeConfig {

    companion object {

        val ID = "YOUR_YOUTUBE_API_KEY"

        fun getyouTubeVideokey(youtubeVideoUrl: String): String {
            // Keeps only the text between the first and second '='; throws
            // IndexOutOfBoundsException if there is no '='.
            return (youtubeVideoUrl.split("=")[1])
        }
    }
}
