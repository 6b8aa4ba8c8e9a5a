// Stand-in for the Mapbox Maps SDK v11 layer property values used here
// (com.mapbox.maps.extension.style.layers.properties.generated).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap(val value: String) {
    ROUND("round"),
}

enum class LineJoin(val value: String) {
    ROUND("round"),
}

enum class IconAnchor(val value: String) {
    CENTER("center"),
    LEFT("left"),
    BOTTOM("bottom"),
}
