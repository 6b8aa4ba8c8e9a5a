// Stand-in for com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider (Mapbox Maps SDK v11):
// the device's GPS fixes from the platform LocationManager, passed on to the puck.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import com.mapbox.geojson.Point
import java.util.concurrent.CopyOnWriteArraySet

class DefaultLocationProvider(context: Context) : LocationProvider {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val consumers = CopyOnWriteArraySet<LocationConsumer>()

    private val listener = LocationListener { location ->
        val point = Point.fromLngLat(location.longitude, location.latitude)
        consumers.forEach {
            it.onLocationUpdated(point)
            if (location.hasBearing()) {
                it.onBearingUpdated(location.bearing.toDouble())
            }
        }
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        val first = consumers.isEmpty()
        consumers.add(locationConsumer)
        if (first) {
            try {
                // Fixes come only from the platform GPS provider, at a 1000 ms minimum interval,
                // unlike Mapbox, which takes them from its own location service.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper()
                )
            } catch (e: SecurityException) {
                Log.w(TAG, "No location permission, the puck stays where it is", e)
            }
        }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
        if (consumers.isEmpty()) {
            locationManager.removeUpdates(listener)
        }
    }

    private companion object {
        const val TAG = "DefaultLocationProvider"
        const val UPDATE_INTERVAL_MS = 1000L
    }
}
