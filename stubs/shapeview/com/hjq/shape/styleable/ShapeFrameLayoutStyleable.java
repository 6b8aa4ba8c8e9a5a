// Stand-in for the ShapeView library (com.github.getActivity:ShapeView): the attributes of the
// ShapeFrameLayout declare-styleable.
package com.hjq.shape.styleable;

public class ShapeFrameLayoutStyleable implements IShapeDrawableStyleable {

    @Override
    public String[] getStyleableAttrNames() {
        return new String[] {
                "shape_solidColor", "shape_strokeColor", "shape_strokeSize", "shape_radius"
        };
    }
}
