// Stand-in for com.mapbox.maps.plugin.annotation.AnnotationPlugin (Mapbox Maps SDK v11): the map
// view's annotation managers, topmost last.
@file:JvmName("AnnotationsUtils")

package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PluginIds
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    internal val managers = ArrayList<PointAnnotationManager>()

    /** A tap goes to the topmost manager with an annotation under it that handles the click. */
    internal fun dispatchClick(x: Float, y: Float): Boolean = managers.asReversed().any { it.onClick(x, y) }
}

val MapPluginProviderDelegate.annotations: AnnotationPlugin
    get() = getPlugin(PluginIds.ANNOTATION)!!
