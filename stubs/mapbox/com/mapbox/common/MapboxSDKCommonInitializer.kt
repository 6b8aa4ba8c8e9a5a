// Stand-in for com.mapbox.common.MapboxSDKCommonInitializer (Mapbox Common SDK start-up hook).
package com.mapbox.common

import android.content.Context

class MapboxSDKCommonInitializer {

    /** The stand-in map has no native core or token store to set up, so there is nothing to start. */
    fun create(context: Context) {
    }
}
