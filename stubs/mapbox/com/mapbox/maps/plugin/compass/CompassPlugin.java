// Stand-in for com.mapbox.maps.plugin.compass.CompassPlugin (Mapbox Maps SDK v11): whether the compass
// is shown.
package com.mapbox.maps.plugin.compass;

public class CompassPlugin {
    private boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
