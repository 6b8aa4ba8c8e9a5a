/*
 * Extra fields carried by CompetitionInfoEntity.extra. Each one is null unless it is set.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class ExtraData {
    var wx_original_id: String? = null
    var wx_path: String? = null
    var navigate: String? = null
}
