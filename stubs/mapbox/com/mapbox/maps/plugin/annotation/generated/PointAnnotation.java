// Stand-in for com.mapbox.maps.plugin.annotation.generated.PointAnnotation (Mapbox Maps SDK v11): one
// point annotation of a manager.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

import java.util.List;

public class PointAnnotation {
    private Point point;
    private final Bitmap iconImageBitmap;
    final String iconImage;
    final IconAnchor iconAnchor;
    final List<Double> iconOffset;
    final Double symbolSortKey;
    final String textField;
    private final JsonElement data;

    PointAnnotation(PointAnnotationOptions options) {
        this.point = options.point;
        this.iconImageBitmap = options.iconImageBitmap;
        this.iconImage = options.iconImage;
        this.iconAnchor = options.iconAnchor;
        this.iconOffset = options.iconOffset;
        this.symbolSortKey = options.symbolSortKey;
        this.textField = options.textField;
        this.data = options.data;
    }

    public Point getPoint() {
        return point;
    }

    /** Moves the annotation; the manager's update() shows the change. */
    public void setPoint(Point point) {
        this.point = point;
    }

    public Point getGeometry() {
        return point;
    }

    public JsonElement getData() {
        return data;
    }

    public Bitmap getIconImageBitmap() {
        return iconImageBitmap;
    }
}
