package cn.ixvoro.ixvaren.rpc.dto

/**
 * 我的图主页展示banner文案 (PhotoApi.getAboveMeTip): the user's entry number and the face photo
 * the "related to me" photos are matched by.
 */
class AboveMeTopResult {
    var face_url: String? = null
    var no: String? = null
}
