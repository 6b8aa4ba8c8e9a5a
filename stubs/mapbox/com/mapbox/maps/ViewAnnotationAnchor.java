// Stand-in for com.mapbox.maps.ViewAnnotationAnchor (Mapbox Maps SDK v11): which side of a view
// annotation sits on its coordinate.
package com.mapbox.maps;

public enum ViewAnnotationAnchor {
    TOP,
    LEFT,
    BOTTOM,
    CENTER
}
