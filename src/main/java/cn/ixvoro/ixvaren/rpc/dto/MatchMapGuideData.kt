package cn.ixvoro.ixvaren.rpc.dto

/**
 * 地图导览 of a game: top-level categories, each with its traffic types, each with its places.
 * parentSize and isSelect of a type are set by the screen for its tab row.
 */
class MatchMapGuideData {
    var name: String? = null
    var traffic_type_list: List<GuideType> = ArrayList()

    class GuideType {
        var name: String? = null
        var icon: String? = null
        var traffic_location_list: List<LocationItem> = ArrayList()
        var parentSize: Int = 0
        var isSelect: Boolean = false
    }

    /**
     * One place on the map; lat and lng are decimal strings.
     */
    class LocationItem {
        var id: Int = 0
        var name: String? = null
        var icon: String? = null
        var lat: String? = null
        var lng: String? = null
        var address: String? = null
        var description: String? = null
    }
}
