// Stand-in for the YouTube Android Player API's YouTubeThumbnailView; that API was never in a
// registry.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a placeholder (a dark box with a play triangle). initialize reports success on the main
 * looper with a loader for this view.
 */
public class YouTubeThumbnailView extends ImageView {

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path playPath = new Path();

    public YouTubeThumbnailView(Context context) {
        this(context, null);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new ColorDrawable(Color.DKGRAY));
        setScaleType(ScaleType.FIT_XY);
        playPaint.setColor(Color.WHITE);
    }

    /**
     * Always posts success with a new loader and never uses the developer key in this stub, unlike
     * the YouTube Android Player API, which connects to the YouTube service and can report a
     * failure instead.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        final YouTubeThumbnailLoader loader = new YouTubeThumbnailLoader(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        playPath.reset();
        playPath.moveTo(cx - size / 2, cy - size / 2);
        playPath.lineTo(cx + size / 2, cy);
        playPath.lineTo(cx - size / 2, cy + size / 2);
        playPath.close();
        canvas.drawPath(playPath, playPaint);
    }
}
