// Stand-in for the qindachang RulerView, which no registry here serves.
package com.qindachang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler under a fixed centre mark. Dragging it changes the value in steps (dragging
 * left raises it) and reports each new value. Layout attributes (declare-styleable RulerView):
 * rulerMinValue, rulerMaxValue, rulerStartValue, rulerStep (floats; defaults 0, 100, 0, 1).
 */
public class RulerView extends View {

    /** Told of each new value. */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private static final int LABEL_EVERY = 10;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float stepSpacing;
    private float minValue = 0;
    private float maxValue = 100;
    private float step = 1;
    private float value;
    private float downX;
    private float downValue;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        stepSpacing = 10 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) {
            minValue = readFloat(attrs, "rulerMinValue", minValue);
            maxValue = readFloat(attrs, "rulerMaxValue", maxValue);
            step = readFloat(attrs, "rulerStep", step);
            value = readFloat(attrs, "rulerStartValue", minValue);
        }
        if (step <= 0) {
            step = 1;
        }
        value = clamp(value);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Reads the attribute by its name, so the stand-in needs no R class. */
    private static float readFloat(AttributeSet attrs, String name, float fallback) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return Float.parseFloat(attrs.getAttributeValue(i));
                } catch (NumberFormatException | NullPointerException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private float clamp(float v) {
        float snapped = minValue + Math.round((v - minValue) / step) * step;
        return Math.max(minValue, Math.min(maxValue, snapped));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec),
                resolveSize(fallback, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float newValue = clamp(downValue - (event.getX() - downX) / stepSpacing * step);
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    if (listener != null) {
                        listener.onValueChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float height = getHeight();
        int stepsEachSide = (int) (centre / stepSpacing) + 1;
        long current = Math.round((value - minValue) / step);
        for (long i = current - stepsEachSide; i <= current + stepsEachSide; i++) {
            float tickValue = minValue + i * step;
            if (tickValue < minValue || tickValue > maxValue + step / 1000) {
                continue;
            }
            float x = centre + (i - current) * stepSpacing;
            boolean major = i % LABEL_EVERY == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.5f : 0.3f), tickPaint);
            if (major) {
                String label = tickValue == (int) tickValue
                        ? String.valueOf((int) tickValue) : String.valueOf(tickValue);
                canvas.drawText(label, x, height * 0.5f + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, markPaint);
    }
}
