package cn.ixvoro.ixvaren.constant.social

import com.lormetix.lutils.ktx.common.toFirstUpperCase

/**
 * 社交 列表 item 类型
 *
 * Game：赛事
 * League：联赛
 */
enum class SocialIndexItemType{
    Unknown,//默认值
    Game,//赛事
    League;//联赛

    companion object{
        /**
         * 获取 item 对应 类型的 ordinal，无法识别时返回 Unknown 的 ordinal
         */
        fun getItemOrdinal(str: String?): Int {
            return try {
                // A null str becomes the text "null", which matches no constant, so it falls to
                // Unknown like any unmatched name.
                valueOf(str.toString().toFirstUpperCase().toString()).ordinal
            }catch (e :Throwable){
                e.printStackTrace()
                Unknown.ordinal
            }
        }
    }
}
