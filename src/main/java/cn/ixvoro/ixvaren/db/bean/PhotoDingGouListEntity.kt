package cn.ixvoro.ixvaren.db.bean

/**
 * A label and value line of a photo order (DownPhotoUrlEntity.list); the "服务价格：" line shows
 * its value as the price.
 */
class PhotoDingGouListEntity {
    var label: String? = null
    var value: String? = null
}
