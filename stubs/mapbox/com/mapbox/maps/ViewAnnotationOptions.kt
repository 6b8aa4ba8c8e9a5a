// Stand-in for com.mapbox.maps.ViewAnnotationOptions (Mapbox Maps SDK v11): where and how a view
// annotation is placed.
package com.mapbox.maps

import com.mapbox.geojson.Geometry

class ViewAnnotationOptions private constructor(builder: Builder) {
    internal val geometry: Geometry? = builder.geometry
    internal val allowOverlap: Boolean? = builder.allowOverlap
    internal val ignoreCameraPadding: Boolean? = builder.ignoreCameraPadding
    internal val allowOverlapWithPuck: Boolean? = builder.allowOverlapWithPuck
    internal val variableAnchors: List<ViewAnnotationAnchorConfig>? = builder.variableAnchors

    /**
     * Unlike the SDK's builder, this one has no width, height or visibility setters, so a view
     * annotation built here keeps whatever size its view lays out to.
     */
    class Builder {
        /** Set through the geometry() extension of com.mapbox.maps.viewannotation. */
        internal var geometry: Geometry? = null
        internal var allowOverlap: Boolean? = null
        internal var ignoreCameraPadding: Boolean? = null
        internal var allowOverlapWithPuck: Boolean? = null
        internal var variableAnchors: List<ViewAnnotationAnchorConfig>? = null

        fun allowOverlap(allowOverlap: Boolean?): Builder {
            this.allowOverlap = allowOverlap
            return this
        }

        fun ignoreCameraPadding(ignoreCameraPadding: Boolean?): Builder {
            this.ignoreCameraPadding = ignoreCameraPadding
            return this
        }

        fun allowOverlapWithPuck(allowOverlapWithPuck: Boolean?): Builder {
            this.allowOverlapWithPuck = allowOverlapWithPuck
            return this
        }

        fun variableAnchors(variableAnchors: List<ViewAnnotationAnchorConfig>?): Builder {
            this.variableAnchors = variableAnchors
            return this
        }

        fun build(): ViewAnnotationOptions = ViewAnnotationOptions(this)
    }
}
