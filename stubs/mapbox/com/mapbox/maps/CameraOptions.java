// Stand-in for com.mapbox.maps.CameraOptions (Mapbox Maps SDK v11): a camera change; fields left null
// keep the map's current value.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * Holds only center, padding, zoom and bearing. Mapbox's CameraOptions also carries anchor and
 * pitch, which this stub cannot set.
 */
public final class CameraOptions {
    private final Point center;
    private final EdgeInsets padding;
    private final Double zoom;
    private final Double bearing;

    private CameraOptions(Point center, EdgeInsets padding, Double zoom, Double bearing) {
        this.center = center;
        this.padding = padding;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    public Point getCenter() {
        return center;
    }

    public EdgeInsets getPadding() {
        return padding;
    }

    public Double getZoom() {
        return zoom;
    }

    public Double getBearing() {
        return bearing;
    }

    public static final class Builder {
        private Point center;
        private EdgeInsets padding;
        private Double zoom;
        private Double bearing;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public Builder padding(EdgeInsets padding) {
            this.padding = padding;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, padding, zoom, bearing);
        }
    }
}
