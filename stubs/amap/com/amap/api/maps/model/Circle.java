// Stand-in for com.amap.api.maps.model.Circle (AMap 3D map SDK): a circle on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;

public final class Circle {
    private final IGlOverlayLayer layer;
    private LatLng center;
    private double radius;

    public Circle(IGlOverlayLayer layer, CircleOptions options) {
        this.layer = layer;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * Only stored, with no overlayChanged call; the SDK redraws the circle at once.
     */
    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        layer.removeOverlay(this);
    }
}
