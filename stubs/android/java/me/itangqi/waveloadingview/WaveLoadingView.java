// Stand-in for the itangqi WaveLoadingView, which no registry here serves.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills its height up to the progress (0 to 100 percent) with water whose surface is a sine wave;
 * once startAnimation is called the wave moves, one wavelength per animation duration.
 */
public class WaveLoadingView extends View {

    private static final long FRAME_MILLIS = 16;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress = 50;
    private long animDuration = 2000;
    private boolean animating;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setColor(Color.rgb(33, 150, 243));
    }

    /** Sets the fill level in percent; values outside 0..100 are drawn as empty or full. */
    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setAnimDuration(long duration) {
        animDuration = Math.max(1, duration);
    }

    public void startAnimation() {
        animating = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float level = Math.max(0, Math.min(100, progress)) / 100f;
        if (width == 0 || level == 0) {
            return;
        }
        float surface = height * (1 - level);
        float amplitude = level == 1 ? 0 : height * 0.05f;
        double phase = animating
                ? 2 * Math.PI * (SystemClock.uptimeMillis() % animDuration) / animDuration : 0;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            path.lineTo(x, surface + (float) (amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, wavePaint);
        if (animating) {
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }
}
