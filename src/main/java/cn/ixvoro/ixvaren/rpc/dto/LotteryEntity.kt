package cn.ixvoro.ixvaren.rpc.dto

/**
 * 抽奖入口: the icon shown on the match tab and the page it opens; no img means no entry.
 */
class LotteryEntity {
    var img: String? = null
    var url: String? = null
}
