/*
 * Holds two nullable strings plus a list that is never null.
 */
package cn.ixvoro.ixvaren.db.bean

class DownPhotoUrlEntity {
    var image: String? = null
        private set
    var url: String? = null
        private set
    /**
     * Starts as an empty ArrayList and cannot be reassigned.
     */
    val list: List<PhotoDingGouListEntity> = ArrayList()
}
