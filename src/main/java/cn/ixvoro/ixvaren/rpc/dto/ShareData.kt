package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * How a new run group is shared: the link card (title, imageUrl, url, urlDic) and the poster data
 * (card_info).
 */
class ShareData : Serializable {
    var title: String? = null
    var imageUrl: String? = null
    var url: String? = null
    var urlDic: String? = null
    var card_info: WebViewMenuBean.CardInfoClass? = null
}
