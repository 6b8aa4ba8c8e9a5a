// Stand-in for com.mapbox.maps.ImageHolder (Mapbox Maps SDK v11): an image given as a bitmap or a
// drawable resource.
package com.mapbox.maps

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

class ImageHolder private constructor(internal val drawableId: Int?, internal val bitmap: Bitmap?) {
    companion object {
        @JvmStatic
        fun from(bitmap: Bitmap): ImageHolder = ImageHolder(null, bitmap)

        @JvmStatic
        fun from(@DrawableRes drawableId: Int): ImageHolder = ImageHolder(drawableId, null)
    }
}
