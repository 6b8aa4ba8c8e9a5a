// Stand-in for com.amap.api.maps.model.Polyline (AMap 3D map SDK): a line on the map, keeping what the
// code sets on it.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final IGlOverlayLayer layer;
    private PolylineOptions options;

    public Polyline(IGlOverlayLayer layer, PolylineOptions options) {
        this.layer = layer;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public void setPoints(List<LatLng> points) {
        options.setPoints(points);
        layer.overlayChanged();
    }

    public void setOptions(PolylineOptions options) {
        this.options = options;
        layer.overlayChanged();
    }

    public void remove() {
        layer.removeOverlay(this);
    }
}
