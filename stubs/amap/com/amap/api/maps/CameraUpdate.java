// Stand-in for com.amap.api.maps.CameraUpdate (AMap 3D map SDK): a camera change, worked out against
// the current camera and the map view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
