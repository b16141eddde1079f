// Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader; that API was never in a
// registry.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads a video's thumbnail into its view. The stand-in keeps the view's placeholder and, once
 * both a video and a listener are set, reports the video as loaded on the main looper.
 */
public class YouTubeThumbnailLoader {

    public enum ErrorReason { UNKNOWN }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    private final YouTubeThumbnailView view;
    private String videoId;
    private OnThumbnailLoadedListener listener;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        reportIfReady();
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
        reportIfReady();
    }

    /** Frees the loader; it reports nothing after this. */
    public void release() {
        released = true;
        listener = null;
    }

    private void reportIfReady() {
        final String id = videoId;
        final OnThumbnailLoadedListener target = listener;
        if (id == null || target == null || released) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) target.onThumbnailLoaded(view, id);
            }
        });
    }
}
