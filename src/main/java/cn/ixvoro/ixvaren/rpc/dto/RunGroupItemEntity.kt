package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 跑团 as the lists and the create answer give it; url is the group's page (lat and lng are
 * appended to it), avatars the first members' pictures. myLat and myLng are the creator's position,
 * set by the app. Passed between screens as a Serializable extra.
 */
class RunGroupItemEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var discription: String? = null
    var address: String? = null
    var logo: String? = null
    var poster: String? = null
    var url: String? = null
    var running_group_user_count: String? = null
    var avatars: List<String> = ArrayList()
    var tags: MutableList<String>? = null
    var share: ShareData? = null
    var myLat: String? = null
    var myLng: String? = null
}
