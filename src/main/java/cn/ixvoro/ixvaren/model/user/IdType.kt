/*
 * Identity-document kinds, each pairing a numeric type code with a display label.
 */
package cn.ixvoro.ixvaren.model.user

enum class IdType(val type: Int, val label: String) {

    ChineseMainland(0, "中国居民身份证"),
    /**
     * This constant is declared second but has code 3, so ordinal and type differ; map to and from
     * storage by type.
     */
    GangAoTai(3, "港澳台居民来往内地通行证"),
    Passport(1, "护照"),
    Other(2, "其他");

    override fun toString(): String {
        return label
    }
}
