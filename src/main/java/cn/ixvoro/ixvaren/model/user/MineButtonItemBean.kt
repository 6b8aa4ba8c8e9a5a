package cn.ixvoro.ixvaren.model.user

/**
 * A button of the "mine" page grid. type picks what a tap opens, e.g. "activity_webview" opens
 * url.
 */
class MineButtonItemBean {
    var title: String? = null
    var image: String? = null
    var type: String? = null
    var url: String? = null
}
