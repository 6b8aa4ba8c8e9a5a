// Stand-in for com.mapbox.maps.extension.localization (Mapbox Maps SDK v11): sets the language of the
// style's labels.
@file:JvmName("StyleInterfaceExtension")

package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale) {
    labelsLocale = locale
}
