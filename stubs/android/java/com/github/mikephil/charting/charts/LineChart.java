// Stand-in for the MPAndroidChart LineChart, which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws each data set as a line between its entries, scaled to the axes' minimum and maximum
 * (or to the data where an axis has none), with x labels from the x axis formatter. A touch
 * highlights the nearest entry and shows the marker above it.
 */
public class LineChart extends View {

    private static final int MAX_X_LABELS = 8;
    private static final int Y_LABEL_STEPS = 4;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    private float left, top, right, bottom;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public LineData getData() {
        return data;
    }

    /** Sets the data and clears any highlight; call invalidate to redraw. */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (200 * density);
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec),
                resolveSize(fallback, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        if (data == null || !computeRanges()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        left = getPaddingLeft() + 4 * density;
        right = getWidth() - getPaddingRight() - 4 * density;
        top = getPaddingTop() + textHeight * (legend.isEnabled() ? 2 : 1);
        bottom = getHeight() - getPaddingBottom() - textHeight;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += textPaint.measureText(axisLeft.getFormattedLabel(yMax)) + 4 * density;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right -= textPaint.measureText(axisRight.getFormattedLabel(yMax)) + 4 * density;
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xBottom) {
                bottom -= textHeight;
            } else {
                top += textHeight;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        drawAxes(canvas, xBottom, textHeight);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawLegendAndDescription(canvas, textHeight);
        drawMarker(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger going down is handled, highlighting the entry nearest in x across all
        // sets; unlike MPAndroidChart, which enables them by default, this stub has no drag, pinch
        // zoom or double-tap zoom.
        if (data == null || right <= left || event.getAction() != MotionEvent.ACTION_DOWN) {
            return data != null;
        }
        highlighted = null;
        float best = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getValues()) {
                float distance = Math.abs(toPixelX(entry.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    highlighted = entry;
                }
            }
        }
        if (highlighted != null) {
            Highlight highlight = new Highlight(highlighted.getX(), highlighted.getY());
            if (marker != null) {
                marker.refreshContent(highlighted, highlight);
            }
        }
        invalidate();
        return true;
    }

    /** Fills xMin..yMax from the axes or the data; false when there is nothing to draw. */
    private boolean computeRanges() {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getValues()) {
                dataXMin = Math.min(dataXMin, entry.getX());
                dataXMax = Math.max(dataXMax, entry.getX());
                dataYMin = Math.min(dataYMin, entry.getY());
                dataYMax = Math.max(dataYMax, entry.getY());
            }
        }
        if (dataXMin > dataXMax) {
            return false;
        }
        xMin = orDefault(xAxis.getAxisMinimum(), dataXMin);
        xMax = orDefault(xAxis.getAxisMaximum(), dataXMax);
        // Both y axes take the left axis's range, so a minimum or maximum set on the right axis is
        // ignored in this stub; MPAndroidChart gives each y axis its own range.
        yMin = orDefault(axisLeft.getAxisMinimum(), dataYMin);
        yMax = orDefault(axisLeft.getAxisMaximum(), dataYMax);
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        return true;
    }

    private static float orDefault(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }

    private float toPixelX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void drawAxes(Canvas canvas, boolean xBottom, float textHeight) {
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / MAX_X_LABELS);
        if (xAxis.getGranularity() > 0) {
            step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        }
        float first = xAxis.getGranularity() > 0
                ? (float) Math.ceil(xMin / step) * step : xMin;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = first; x <= xMax + step / 1000; x += step) {
            float px = toPixelX(x);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, top, px, bottom, gridPaint);
            }
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                float py = xBottom ? bottom + textHeight : top - textHeight / 3;
                canvas.drawText(xAxis.getFormattedLabel(x), px, py, textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT, left - 2 * density);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT, right + 2 * density);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float py = xBottom ? bottom : top;
            canvas.drawLine(left, py, right, py, gridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float labelX) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextAlign(align);
        // This always draws five evenly spaced labels from yMin to yMax, such as 0, 2.5, 5, 7.5
        // and 10 for 0..10; MPAndroidChart instead rounds the step to a significant value.
        for (int i = 0; i <= Y_LABEL_STEPS; i++) {
            float y = yMin + (yMax - yMin) * i / Y_LABEL_STEPS;
            float py = toPixelY(y);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, py, right, py, gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(y), labelX, py + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, top, lineX, bottom, gridPaint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            canvas.drawLine(left, toPixelY(0), right, toPixelY(0), gridPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getValues();
        if (entries.isEmpty()) {
            return;
        }
        linePaint.setColor(set.getColor());
        Path path = new Path();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float px = toPixelX(entries.get(i).getX());
            float py = toPixelY(entries.get(i).getY());
            if (i == 0) {
                path.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + px) / 2;
                // Both control points sit halfway in x between neighbours, unlike MPAndroidChart's
                // cubic mode, which shapes each curve from the surrounding points with a cubic
                // intensity.
                path.cubicTo(midX, prevY, midX, py, px, py);
            } else {
                path.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // No circles mark the entries here, while MPAndroidChart draws them by default.
        canvas.drawPath(path, linePaint);
        canvas.restore();
        if (set.isDrawValuesEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry entry : entries) {
                // Values are printed with String.valueOf, so 5 appears as 5.0, with no value
                // formatter as MPAndroidChart uses.
                canvas.drawText(String.valueOf(entry.getY()), toPixelX(entry.getX()),
                        toPixelY(entry.getY()) - 4 * density, textPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas, float textHeight) {
        if (legend.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft();
            for (LineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                int oldColor = textPaint.getColor();
                textPaint.setColor(set.getColor());
                // The legend is plain coloured text along the top here; MPAndroidChart by default
                // draws it below the chart, with a colour square before each label.
                canvas.drawText(set.getLabel(), x, getPaddingTop() + textHeight, textPaint);
                x += textPaint.measureText(set.getLabel()) + 8 * density;
                textPaint.setColor(oldColor);
            }
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, bottom - 4 * density, textPaint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        float px = toPixelX(highlighted.getX());
        float py = toPixelY(highlighted.getY());
        canvas.drawLine(px, top, px, bottom, gridPaint);
        if (marker == null) {
            return;
        }
        float mx = Math.max(0, Math.min(px - marker.getWidth() / 2f, getWidth() - marker.getWidth()));
        float my = Math.max(0, py - marker.getHeight());
        canvas.save();
        canvas.translate(mx, my);
        marker.draw(canvas);
        canvas.restore();
    }
}
