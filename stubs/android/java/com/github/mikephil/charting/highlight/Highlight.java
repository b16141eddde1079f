// Stand-in for the MPAndroidChart Highlight, which no registry here serves.
package com.github.mikephil.charting.highlight;

/** The touched point. */
public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
