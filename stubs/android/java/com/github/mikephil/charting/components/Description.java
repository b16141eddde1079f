// Stand-in for the MPAndroidChart Description, which no registry here serves.
package com.github.mikephil.charting.components;

/** Text drawn in the chart's lower right corner. */
public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
