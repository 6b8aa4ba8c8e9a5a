// Stand-in for com.amap.api.maps.interfaces.IGlOverlayLayer (AMap 3D map SDK): the map side that
// markers, polylines and circles report to.
package com.amap.api.maps.interfaces;

import com.amap.api.maps.model.Marker;

public interface IGlOverlayLayer {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);

    /** An overlay changed where or how it is drawn. */
    void overlayChanged();
}
