// Stand-in for Mapbox Maps SDK v11 style images (com.mapbox.maps.extension.style.image): a bitmap
// under an id, for icon-image and line-pattern.
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap
import com.mapbox.maps.Style

class StyleImage internal constructor(private val imageId: String, private val bitmap: Bitmap) {
    fun bindTo(style: Style) {
        style.addImage(imageId, bitmap)
    }
}

fun image(imageId: String, bitmap: Bitmap): StyleImage = StyleImage(imageId, bitmap)
