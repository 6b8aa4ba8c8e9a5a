// Stand-in for the Mapbox Maps SDK v11 source helpers (com.mapbox.maps.extension.style.sources).
@file:JvmName("SourceUtils")

package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) {
    source.bindTo(this)
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]
