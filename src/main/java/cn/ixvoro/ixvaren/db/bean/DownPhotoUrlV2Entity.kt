/*
 * Holds two nullable strings that only this class can assign.
 */
package cn.ixvoro.ixvaren.db.bean

class DownPhotoUrlV2Entity {
    var img_750: String? = null
        private set
    var url: String? = null
        private set
}
