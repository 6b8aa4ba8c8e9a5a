package com.ixvaren.realtimelive.rpc.dto

/**
 * A rule for showing supply words as icons: key is the label of an icon (e.g. "水"), value the
 * words that mean it. A word matches when it equals key or value contains it.
 */
class SupplyIconMatchRuleBean {
    var key: String? = null
    var value: String? = null
}
