// Stand-in for the ShapeView library (com.github.getActivity:ShapeView): names the attributes of a
// declare-styleable that a ShapeDrawableBuilder reads from a TypedArray of it.
package com.hjq.shape.styleable;

public interface IShapeDrawableStyleable {

    /**
     * Every attribute name of the declare-styleable, so that the index of each one in the
     * TypedArray can be worked out from the attribute ids (the array is sorted by id).
     */
    String[] getStyleableAttrNames();
}
