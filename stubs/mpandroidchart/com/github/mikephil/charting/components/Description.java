// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): the text drawn at the chart's
// bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
