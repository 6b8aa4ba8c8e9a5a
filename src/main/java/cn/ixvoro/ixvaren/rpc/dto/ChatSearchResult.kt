package cn.ixvoro.ixvaren.rpc.dto

/**
 * A game found by the home search (IndexSearchResult.game_list); cid is its notice channel.
 */
class ChatSearchResult {
    var cid: String? = null
    var name: String? = null
    var app_image: String? = null
}
