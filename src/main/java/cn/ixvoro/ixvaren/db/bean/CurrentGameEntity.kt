package cn.ixvoro.ixvaren.db.bean

/**
 * 进行中的比赛 of the user, with the packages they signed up for; status is the status text
 * ("比赛进行中"...).
 */
class CurrentGameEntity {
    var id: Int = 0
    var name: String? = null
    var game_start: String? = null
    var status: String = ""
    var pack: List<Pack>? = null

    class Pack {
        var pack_id: Int = 0
        var sign_id: Int = 0
        var package_name: String? = null
    }
}
