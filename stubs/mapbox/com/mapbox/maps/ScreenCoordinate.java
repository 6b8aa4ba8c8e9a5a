// Stand-in for com.mapbox.maps.ScreenCoordinate (Mapbox Maps SDK v11): a pixel position in the map view.
package com.mapbox.maps;

public final class ScreenCoordinate {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
