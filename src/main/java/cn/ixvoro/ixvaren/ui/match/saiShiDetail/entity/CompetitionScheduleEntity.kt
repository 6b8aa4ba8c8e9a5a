/*
 * Data holder for a schedule entry. Every field defaults to zero or an empty string.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class CompetitionScheduleEntity {
    var type: Int = 0
    var title = ""
    var content = ""
    var markH5 = ""
    var markH5Str = ""
    var markLoc = ""
    var markLocStr = ""
}
