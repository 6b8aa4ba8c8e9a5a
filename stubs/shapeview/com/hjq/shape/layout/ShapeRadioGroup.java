// Stand-in for the ShapeView library (com.github.getActivity:ShapeView): a RadioGroup whose
// background is drawn by its ShapeDrawableBuilder (solid colour, stroke, corners).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RadioGroup;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeRadioGroup extends RadioGroup {

    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeRadioGroup(Context context) {
        this(context, null);
    }

    public ShapeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }
}
