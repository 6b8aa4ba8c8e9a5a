/*
 * Acts as a Mapbox location provider that only records which location consumers are registered and
 * exposes them publicly.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider

import java.util.concurrent.CopyOnWriteArraySet

class TraceNavLocationProvider() : LocationProvider {
    /**
     * Copy-on-write set: iteration sees a stable snapshot while consumers register or unregister,
     * and a duplicate registration keeps one entry.
     */
    val locationConsumers = CopyOnWriteArraySet<LocationConsumer>()

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        locationConsumers.add(locationConsumer)
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        locationConsumers.remove(locationConsumer)
    }
}
