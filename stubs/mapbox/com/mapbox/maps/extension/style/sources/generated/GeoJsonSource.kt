// Stand-in for com.mapbox.maps.extension.style.sources.generated.GeoJsonSource (Mapbox Maps SDK v11):
// keeps the geometry it is given; the style sees each update as it holds this same object.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(builder: Builder) : Source(builder.sourceId) {

    internal var geometry: Geometry? = builder.geometry
        private set

    internal val lineMetrics: Boolean = builder.lineMetrics

    /** Replaces the data of this source. */
    fun geometry(value: Geometry): GeoJsonSource {
        geometry = value
        return this
    }

    class Builder(internal val sourceId: String) {
        internal var geometry: Geometry? = null
        internal var lineMetrics = false

        fun geometry(value: Geometry): Builder {
            geometry = value
            return this
        }

        fun lineMetrics(value: Boolean): Builder {
            lineMetrics = value
            return this
        }

        fun build(): GeoJsonSource = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
