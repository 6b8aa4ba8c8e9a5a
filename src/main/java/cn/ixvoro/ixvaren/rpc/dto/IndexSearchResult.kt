/*
 * Groups news and game search lists, where only game_list has a public setter.
 */
package cn.ixvoro.ixvaren.rpc.dto

class IndexSearchResult {
    var news_list: List<NewsSearchResult>? = null
        private set
    var game_list: List<ChatSearchResult>? = null
}
