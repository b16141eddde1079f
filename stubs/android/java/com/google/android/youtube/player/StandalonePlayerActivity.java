// Stand-in for the screen the YouTube app opens for YouTubeStandalonePlayer; that API was never
// in a registry.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** A plain screen naming the video id it was opened for. */
public class StandalonePlayerActivity extends Activity {

    public static final String EXTRA_VIDEO_ID = "video_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("YouTube video " + getIntent().getStringExtra(EXTRA_VIDEO_ID));
        setContentView(text);
    }
}
