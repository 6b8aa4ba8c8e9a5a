package cn.ixvoro.ixvaren.rpc.dto

/**
 * A face the album search offers to search by: the face picture as base64 and its md5, which
 * names the face in the search.
 */
class CommonFaceListEntity {
    var image_base64: String? = null
    var md5: String? = null
}
