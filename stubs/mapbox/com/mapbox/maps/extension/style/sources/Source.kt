// Stand-in for com.mapbox.maps.extension.style.sources.Source (Mapbox Maps SDK v11): a style source.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    /** Adds this source to the style; a source id can be added once per style. */
    fun bindTo(style: Style) {
        style.addSourceChecked(this)
    }
}
