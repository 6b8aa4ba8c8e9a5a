/*
 * Read-only holder of photo download settings: every setter is private, so outside code only reads
 * values that stay zero or null until filled from inside the class or by reflection.
 */
package cn.ixvoro.ixvaren.db.bean

class DownPhotoEntity {
    var down_price = 0.0
        private set
    var forced = 0
        private set
    var game_id = 0
        private set
    var game_name: String? = null
        private set
    var hd = 0
        private set
    var height = 0
        private set
    var is_buy_photo_sku = 0
        private set
    var is_dashang = 0
        private set
    var is_down = 0
        private set
    var is_free = 0
        private set
    var is_set_photo_sku = 0
        private set
    var is_set_photo_sku_type = 0
        private set
    var original = 0
        private set
    /**
     * Null by default, so callers must handle a missing photo_info.
     */
    var photo_info: PhotoInfoEntity? = null
        private set
    var time_limited = 0
        private set
    var width = 0
        private set
}
