package cn.ixvoro.ixvaren.rpc.dto

/**
 * 分享卡片信息 (MatchApi.getShareCardInfo): link is the web link, url the in-app link (urlDic).
 */
class ShareInfoEntity {
    var title: String? = null
    var desc: String? = null
    var imgUrl: String? = null
    var link: String? = null
    var url: String? = null
}
