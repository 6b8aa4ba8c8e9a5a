// Stand-in for com.mapbox.maps.MapboxStyleException (Mapbox Maps SDK v11): thrown when a style change
// is refused, e.g. a source or layer id that is already in the style.
package com.mapbox.maps

class MapboxStyleException(message: String) : RuntimeException(message)
