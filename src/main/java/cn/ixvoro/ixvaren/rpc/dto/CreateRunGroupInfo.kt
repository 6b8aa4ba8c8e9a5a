package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 创建/修改跑团 form, passed between the two create screens as a Serializable extra. lat and lng
 * are the group's place; myLat and myLng the creator's own position, which is not sent.
 */
class CreateRunGroupInfo : Serializable {
    var id: String? = null
    var logo: String? = null
    var poster: String? = null
    var name: String? = null
    var discription: String? = null
    var address: String? = null
    var lat: String? = null
    var lng: String? = null
    var leader_name: String? = null
    var leader_mobile: String? = null
    var join_info_review: Int = 0
    var info_config: MutableList<ConfigInfo>? = mutableListOf()
    var myLat: String? = null
    var myLng: String? = null
}
