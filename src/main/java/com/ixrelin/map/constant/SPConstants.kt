/*
 * Holds the preference keys and defaults for choosing a map, and decides from stored values
 * whether the AMap map should be used.
 */
package com.ixrelin.map.constant

import priv.songxusheng.easystorer.EasyStorer

object SPConstants {

    const val IsUseDomesticMap = "IsUseDomesticMap"

    const val AutoSwitchMapType = "AutoSwitchMapType"

    const val IsLocDomestic = "IsLocDomestic"

    const val isOpenGPS = "isOpenGPS"

    const val IsUseDomesticMap_Default = true

    const val AutoSwitchMapType_Default = true

    /**
     * With automatic switching on, which is the default, the stored IsLocDomestic result decides.
     * Otherwise the user's IsUseDomesticMap choice decides, and both fall back to true.
     */
    fun isUseAMap(): Boolean {
        return if (EasyStorer.get(AutoSwitchMapType, AutoSwitchMapType_Default)) {
            EasyStorer.get(
                IsLocDomestic,
                IsUseDomesticMap_Default
            )
        } else {
            EasyStorer.get(
                IsUseDomesticMap,
                IsUseDomesticMap_Default
            )
        }
    }

}
