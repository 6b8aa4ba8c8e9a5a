// Stand-in for com.mapbox.maps.plugin.locationcomponent.LocationProvider (Mapbox Maps SDK v11): a source
// of puck positions.
package com.mapbox.maps.plugin.locationcomponent

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)

    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}
