/*
 * Holds one photo's metadata fields. Each property has a private setter, so code outside the class
 * can only read them.
 */
package cn.ixvoro.ixvaren.db.bean

class PhotoInfoEntity {
     var log_size: String? = null
        private set
     var photo_id = 0
        private set
     var photographer_name: String? = null
        private set
     var shuiyin_url: String? = null
        private set
     var size: String? = null
        private set
     var thumb_name: String? = null
        private set
}
