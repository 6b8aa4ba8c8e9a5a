// Stand-in for com.amap.api.maps.CameraUpdateFactory (AMap 3D map SDK).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Unlike the SDK factory, which also has zoomIn, zoomOut, scrollBy, newCameraPosition and
 * newLatLngBounds, this one offers only the calls below.
 */
public final class CameraUpdateFactory {

    /** Adds amount to the current zoom level. */
    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    /**
     * Shows the whole box inside the view less the paddings (pixels), as close as the zoom range
     * allows.
     */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        return new CameraUpdate((c, w, h) -> {
            double west = Projection.mercatorX(bounds.southwest.longitude);
            double east = Projection.mercatorX(bounds.northeast.longitude);
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            double availableWidth = Math.max(1, w - paddingLeft - paddingRight);
            double availableHeight = Math.max(1, h - paddingTop - paddingBottom);
            double spanX = (east - west) * Projection.TILE_SIZE;
            double spanY = (south - north) * Projection.TILE_SIZE;
            double scale = Math.min(spanX > 0 ? availableWidth / spanX : Double.MAX_VALUE,
                    spanY > 0 ? availableHeight / spanY : Double.MAX_VALUE);
            float zoom = Projection.clampZoom((float) (Math.log(scale) / Math.log(2)));
            double worldSize = Projection.worldSize(zoom);
            // The box centre goes to the centre of the padded area, not of the whole view.
            double shiftX = (paddingLeft - paddingRight) / 2.0 / worldSize;
            double shiftY = (paddingTop - paddingBottom) / 2.0 / worldSize;
            LatLng target = new LatLng(Projection.latitudeOf((north + south) / 2 - shiftY),
                    Projection.longitudeOf((west + east) / 2 - shiftX));
            return new CameraPosition(target, zoom, c.tilt, c.bearing);
        });
    }
}
