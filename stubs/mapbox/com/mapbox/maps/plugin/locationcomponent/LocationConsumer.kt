// Stand-in for com.mapbox.maps.plugin.locationcomponent.LocationConsumer (Mapbox Maps SDK v11): takes
// the puck's positions and bearings from a LocationProvider.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

interface LocationConsumer {
    /** The puck moves through the given points and stays at the last one. */
    fun onLocationUpdated(vararg location: Point)

    fun onBearingUpdated(vararg bearing: Double)
}
