// Stand-in for the ShapeView library (com.github.getActivity:ShapeView): a RadioButton whose
// background is drawn by its ShapeDrawableBuilder (solid colour, stroke, corners).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RadioButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRadioButton extends RadioButton {

    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeRadioButton(Context context) {
        this(context, null);
    }

    public ShapeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public ShapeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }
}
