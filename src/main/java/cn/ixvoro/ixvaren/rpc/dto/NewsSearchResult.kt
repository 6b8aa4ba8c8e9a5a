/*
 * Holds one news search result; each property has a private setter, so code outside this class can
 * read values but not assign them.
 */
package cn.ixvoro.ixvaren.rpc.dto

class NewsSearchResult {
    var content: String? = null
        private set
    var created_at: String? = null
        private set
    var id: Int = 0
        private set
    var image: String? = null
        private set
    var title: String? = null
        private set
    var type: Int = 0
        private set
    var url: String? = null
        private set
}
