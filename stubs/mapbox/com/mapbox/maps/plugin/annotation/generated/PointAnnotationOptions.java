// Stand-in for com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions (Mapbox Maps SDK v11):
// what a new point annotation looks like and where it is.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

import java.util.List;

public class PointAnnotationOptions {
    Point point;
    Bitmap iconImageBitmap;
    String iconImage;
    IconAnchor iconAnchor;
    List<Double> iconOffset;
    Double symbolSortKey;
    String textField;
    JsonElement data;

    public PointAnnotationOptions withPoint(Point point) {
        this.point = point;
        return this;
    }

    public PointAnnotationOptions withGeometry(Point geometry) {
        this.point = geometry;
        return this;
    }

    public PointAnnotationOptions withIconImage(Bitmap bitmap) {
        this.iconImageBitmap = bitmap;
        this.iconImage = null;
        return this;
    }

    /** An image added to the style under this id. */
    public PointAnnotationOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        this.iconImageBitmap = null;
        return this;
    }

    public PointAnnotationOptions withIconAnchor(IconAnchor iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }

    /** Pixel offset of the icon, right then down. */
    public PointAnnotationOptions withIconOffset(List<Double> iconOffset) {
        this.iconOffset = iconOffset;
        return this;
    }

    public PointAnnotationOptions withSymbolSortKey(double symbolSortKey) {
        this.symbolSortKey = symbolSortKey;
        return this;
    }

    public PointAnnotationOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }

    public PointAnnotationOptions withData(JsonElement data) {
        this.data = data;
        return this;
    }
}
