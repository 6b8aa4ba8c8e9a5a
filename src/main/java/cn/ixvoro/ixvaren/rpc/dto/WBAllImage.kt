package cn.ixvoro.ixvaren.rpc.dto

/**
 * 精彩图片: one page of a game's photos.
 */
class WBAllImage {
    var data: List<WBImage> = ArrayList()
}
