// Stand-in for com.mapbox.maps.plugin.scalebar.ScaleBarPlugin (Mapbox Maps SDK v11): whether the scale
// bar is shown, and the metres one pixel covers at the camera centre.
package com.mapbox.maps.plugin.scalebar;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

public class ScaleBarPlugin {
    private static final double EARTH_CIRCUMFERENCE_M = 2 * Math.PI * 6378137.0;
    private static final double TILE_SIZE = 512.0;

    private final MapboxMap mapboxMap;
    private boolean enabled = true;

    public ScaleBarPlugin(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getDistancePerPixel() {
        CameraState camera = mapboxMap.getCameraState();
        double latitude = Math.toRadians(camera.getCenter().latitude());
        return (float) (Math.cos(latitude) * EARTH_CIRCUMFERENCE_M / (TILE_SIZE * Math.pow(2, camera.getZoom())));
    }
}
