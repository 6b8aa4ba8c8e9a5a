/*
 * Pairs a Player with its Result list. Two beans are equal when the players match and every result
 * matches in order.
 */
package cn.ixvoro.ixvaren.db.bean

data class PcClockbean(
    val player: Player,
    val results: List<Result>
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PcClockbean) return false

        if (player != other.player) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
         var result = player.hashCode()
        result = 31 * result + results.hashCode()
        return result
    }
}
