package cn.ixvoro.ixvaren.rpc.dto

/**
 * 最远跑步
 */
class MyCareerItemEntity {
    /**
     * farthest : 5.1
     * best_half : 82分
     * best_mara : 180分
     * distance : 296
     */
    var best_mara: String? = null
    /**
     * Nullable numbers: an absent value stays null, not zero.
     */
    var farthest: Double? = null
    var best_half: String? = null
    var distance: Int? = null
    var switch: SwitchData? = null

}
