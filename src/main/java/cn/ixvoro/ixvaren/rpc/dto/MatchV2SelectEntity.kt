package cn.ixvoro.ixvaren.rpc.dto

/**
 * One filter group of the match calendar (地点, 状态, 类型...) with its options; key is the value
 * sent for an option.
 */
class MatchV2SelectEntity {
    var name: String? = null
    var list: List<Option>? = null

    class Option {
        var key: Int? = null
        var value: String? = null
    }
}
