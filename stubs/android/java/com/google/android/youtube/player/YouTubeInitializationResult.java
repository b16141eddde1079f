// Stand-in for the YouTube Android Player API's YouTubeInitializationResult; that API was never
// in a registry.
package com.google.android.youtube.player;

/** Why initialising a player or thumbnail failed; the stand-in never fails. */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
