// Stand-in for com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin (Mapbox Maps SDK v11):
// keeps the puck settings and moves the puck to what its location provider reports, telling the
// indicator listeners. Without a provider of the code's own, enabling it uses the device's GPS.
package com.mapbox.maps.plugin.locationcomponent;

import android.content.Context;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.LocationPuck;
import com.mapbox.maps.plugin.PuckBearing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationComponentPlugin {
    private final Context context;
    private final List<OnIndicatorPositionChangedListener> indicatorPositionListeners =
            new CopyOnWriteArrayList<>();

    private boolean enabled;
    private boolean pulsingEnabled;
    private int pulsingColor;
    private float pulsingMaxRadius;
    private String layerBelow;
    private LocationPuck locationPuck;
    private boolean puckBearingEnabled;
    private PuckBearing puckBearing = PuckBearing.HEADING;
    private LocationProvider locationProvider;

    private Point indicatorPosition;
    private double indicatorBearing;

    private final LocationConsumer consumer = new LocationConsumer() {
        @Override
        public void onLocationUpdated(Point... location) {
            if (location.length == 0) {
                return;
            }
            indicatorPosition = location[location.length - 1];
            for (OnIndicatorPositionChangedListener listener : indicatorPositionListeners) {
                listener.onIndicatorPositionChanged(indicatorPosition);
            }
        }

        @Override
        public void onBearingUpdated(double... bearing) {
            if (bearing.length > 0) {
                indicatorBearing = bearing[bearing.length - 1];
            }
        }
    };

    public LocationComponentPlugin(Context context) {
        this.context = context;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && locationProvider == null) {
            setLocationProvider(new DefaultLocationProvider(context));
        }
    }

    public boolean getPulsingEnabled() {
        return pulsingEnabled;
    }

    public boolean isPulsingEnabled() {
        return pulsingEnabled;
    }

    public void setPulsingEnabled(boolean pulsingEnabled) {
        this.pulsingEnabled = pulsingEnabled;
    }

    public int getPulsingColor() {
        return pulsingColor;
    }

    public void setPulsingColor(int pulsingColor) {
        this.pulsingColor = pulsingColor;
    }

    public float getPulsingMaxRadius() {
        return pulsingMaxRadius;
    }

    public void setPulsingMaxRadius(float pulsingMaxRadius) {
        this.pulsingMaxRadius = pulsingMaxRadius;
    }

    public String getLayerBelow() {
        return layerBelow;
    }

    public void setLayerBelow(String layerBelow) {
        this.layerBelow = layerBelow;
    }

    public LocationPuck getLocationPuck() {
        return locationPuck;
    }

    public void setLocationPuck(LocationPuck locationPuck) {
        this.locationPuck = locationPuck;
    }

    public boolean getPuckBearingEnabled() {
        return puckBearingEnabled;
    }

    public void setPuckBearingEnabled(boolean puckBearingEnabled) {
        this.puckBearingEnabled = puckBearingEnabled;
    }

    public PuckBearing getPuckBearing() {
        return puckBearing;
    }

    public void setPuckBearing(PuckBearing puckBearing) {
        this.puckBearing = puckBearing;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** The puck follows this provider from now on, whether or not the component is enabled. */
    public void setLocationProvider(LocationProvider locationProvider) {
        if (this.locationProvider != null) {
            this.locationProvider.unRegisterLocationConsumer(consumer);
        }
        this.locationProvider = locationProvider;
        locationProvider.registerLocationConsumer(consumer);
    }

    public void addOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener listener) {
        indicatorPositionListeners.add(listener);
    }
}
