/*
 * Holds one game package record: id, grab time text, name and route URL. Equality compares the
 * Gson JSON text of both sides.
 */
package cn.ixvoro.ixvaren.db.bean

import com.blankj.utilcode.util.GsonUtils

data class PackageBean(
    var id: Long = 0,
    var gameId: Int = 0,
    var qiang_at: String? = null,
    var package_name: String? = null,
    var luxianurl:String? = null,
) {
    // 值相等即相等
    override fun equals(other: Any?): Boolean {
        val thisJson = GsonUtils.toJson(this)
        val otherJson = GsonUtils.toJson(other)
        return thisJson == otherJson
    }

    override fun hashCode(): Int {
        // toInt keeps only the low 32 bits of id, so ids 5 and 4294967301 start from the same
        // hash.
        var result = this.id.toInt()
        result = 31 * result + this.gameId
        result = 31 * result + (qiang_at?.hashCode() ?: 0)
        result = 31 * result + (package_name?.hashCode() ?: 0)
        result = 31 * result + (luxianurl?.hashCode() ?: 0)

        return result
    }
}
