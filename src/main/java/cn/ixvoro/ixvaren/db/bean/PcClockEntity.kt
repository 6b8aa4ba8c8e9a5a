/*
 * A serializable data class for one clock entry: names, status, order, package id, start time,
 * voice list and checkpoint results. Equality and hash are written by hand over all twelve
 * constructor fields.
 */
package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

data class PcClockEntity(
    var id: Long = 0,
    var name: String?=null,
    var game_name: String?=null,
    var package_name: String?=null,
    var no: String?=null,
    var status: Int=0,
    var status_name: String?=null,
    var order: Int=0,
    var package_id: Int= 0L.toInt(),
    var start_at: Long = 0,
    var voice: List<Voice>? = mutableListOf(),
    var cp_result_final : List<CpResultFinal?>?=null
):Serializable{
    /**
     * Same reference returns early. Null or another type fails the is check. Each field is then
     * compared with ==, so voice and cp_result_final compare element by element using Voice and
     * CpResultFinal equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PcClockEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false

        if (game_name != other.game_name) return false
        if (package_name != other.package_name) return false
        if (no != other.no) return false
        if (status != other.status) return false
        if (status_name != other.status_name) return false
        if (order != other.order) return false
        if (package_id != other.package_id) return false
        if (start_at != other.start_at) return false
        if (voice != other.voice) return false

        if (cp_result_final != other.cp_result_final) return false

        return true
    }

    override fun hashCode(): Int {
          // Long.hashCode folds both halves of id, so id 1 gives 1. Each later field multiplies by
          // 31 and adds its hash. A null field adds 0, while the default empty voice list adds 1.
          var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (game_name?.hashCode() ?: 0)
        result = 31 * result + (package_name?.hashCode() ?: 0)
        result = 31 * result + (no?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (status_name?.hashCode() ?: 0)
        result = 31 * result + order
        result = 31 * result + package_id
        result = 31 * result + start_at.hashCode()
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + (cp_result_final?.hashCode() ?: 0)
        return result
    }
}
