// Stand-in for com.amap.api.maps.model.Marker (AMap 3D map SDK): a marker on the map, keeping what the
// code sets on it.
package com.amap.api.maps.model;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final IGlOverlayLayer layer;
    private final MarkerOptions options;
    private LatLng position;
    private final String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private boolean clickable = true;
    private Animation animation;

    public Marker(IGlOverlayLayer layer, MarkerOptions options) {
        this.layer = layer;
        this.options = options;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.rotateAngle = options.getRotateAngle();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        layer.overlayChanged();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Unlike setPosition, this makes no overlayChanged call; the SDK redraws the marker with the
     * new icon at once.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /**
     * Also no overlayChanged call, while the SDK turns the drawn marker.
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; with nothing drawn, a move lands on its target at once. */
    public boolean startAnimation() {
        if (animation instanceof TranslateAnimation) {
            setPosition(((TranslateAnimation) animation).getTarget());
            return true;
        }
        return false;
    }

    public void showInfoWindow() {
        layer.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return layer.isInfoWindowShown(this);
    }

    public void remove() {
        layer.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
