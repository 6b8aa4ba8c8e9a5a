package cn.ixvoro.ixvaren.rpc.dto

/**
 * 领取海报: a poster page offered to a signup; with several, their titles are listed to pick from.
 */
class PosterPopEntity {
    var title: String = ""
    var url: String? = null
}
