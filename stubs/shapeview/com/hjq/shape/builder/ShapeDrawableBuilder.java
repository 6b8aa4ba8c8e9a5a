// Stand-in for the ShapeView library (com.github.getActivity:ShapeView): builds a view's background
// as a GradientDrawable from a solid colour, a stroke and a corner radius.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.hjq.shape.styleable.IShapeDrawableStyleable;

import java.util.Arrays;

/**
 * Only solid colour, stroke colour, stroke size and one corner radius are kept; ShapeView's
 * gradient, shadow, dashed-line and per-state colour attributes are neither read nor drawn here.
 */
public class ShapeDrawableBuilder {

    private final View mView;

    private Integer mSolidColor;
    private int mStrokeColor;
    private int mStrokeSize;
    private float mRadius;

    /** Reads the shape_* attributes of a layout by name; applies them when any is present. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        if (attrs == null) {
            return;
        }
        boolean any = false;
        Context context = view.getContext();
        // Only attributes written on the element itself are in an AttributeSet, so values given
        // through a style or theme are missed here, whereas ShapeView reads them merged through
        // obtainStyledAttributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int resId = attrs.getAttributeResourceValue(i, 0);
            String value = attrs.getAttributeValue(i);
            switch (name) {
                case "shape_solidColor":
                    mSolidColor = resId != 0 ? context.getColor(resId) : parseColor(value);
                    any = true;
                    break;
                case "shape_strokeColor":
                    mStrokeColor = resId != 0 ? context.getColor(resId) : parseColor(value);
                    any = true;
                    break;
                case "shape_strokeSize":
                    mStrokeSize = resId != 0
                            ? context.getResources().getDimensionPixelSize(resId)
                            : (int) parseDimension(context, value);
                    any = true;
                    break;
                case "shape_radius":
                    mRadius = resId != 0
                            ? context.getResources().getDimension(resId)
                            : parseDimension(context, value);
                    any = true;
                    break;
                default:
                    break;
            }
        }
        if (any) {
            intoBackground();
        }
    }

    /** Reads the shape attributes from an array obtained for the styleable's declare-styleable. */
    public ShapeDrawableBuilder(View view, TypedArray typedArray, IShapeDrawableStyleable styleable) {
        mView = view;
        Context context = view.getContext();
        String[] names = styleable.getStyleableAttrNames();
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < names.length; i++) {
            if (ids[i] == 0) {
                continue;
            }
            int index = Arrays.binarySearch(sorted, ids[i]);
            if (index < 0 || index >= typedArray.length() || !typedArray.hasValue(index)) {
                continue;
            }
            switch (names[i]) {
                case "shape_solidColor":
                    mSolidColor = typedArray.getColor(index, 0);
                    break;
                case "shape_strokeColor":
                    mStrokeColor = typedArray.getColor(index, 0);
                    break;
                case "shape_strokeSize":
                    mStrokeSize = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case "shape_radius":
                    mRadius = typedArray.getDimension(index, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private static int parseColor(String value) {
        return android.graphics.Color.parseColor(value);
    }

    private static float parseDimension(Context context, String value) {
        String v = value.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = v;
        if (v.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = v.substring(0, v.length() - 3);
        } else if (v.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = v.substring(0, v.length() - 2);
        } else if (v.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = v.substring(0, v.length() - 2);
        } else if (v.endsWith("px")) {
            number = v.substring(0, v.length() - 2);
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(number),
                context.getResources().getDisplayMetrics());
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (mSolidColor != null) {
            drawable.setColor(mSolidColor);
        }
        if (mStrokeSize > 0) {
            drawable.setStroke(mStrokeSize, mStrokeColor);
        }
        drawable.setCornerRadius(mRadius);
        return drawable;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
