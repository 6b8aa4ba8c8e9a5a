/*
 * Holds one tab's ids, name and url, and since every setter is private, outside code only reads 0
 * or null unless something fills them in.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ItraContributionTabEntity {

    var id: Int = 0
        private set
    var name: String? = null
        private set
    var url: String? = null
        private set
    var league_team_id: Int = 0
        private set
    var league_zone_id: Int = 0
        private set
}
