// Stand-in for com.amap.api.maps.LocationSource (AMap 3D map SDK): the code's own source of
// my-location fixes for the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
