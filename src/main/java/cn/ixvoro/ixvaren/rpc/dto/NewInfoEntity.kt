package cn.ixvoro.ixvaren.rpc.dto

/**
 * 新闻资讯 page. A type 2 item opens url; any other shows its fwb HTML.
 */
class NewInfoEntity {
    var data: List<NewItem> = ArrayList()

    class NewItem {
        var type: Int = 0
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var created_at: String? = null
        var url: String? = null
        var fwb: String? = null
    }
}
