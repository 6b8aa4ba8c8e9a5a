/*
 * Holds one match with a numeric status and a selection flag; isUnderway and getStatusStr both
 * read status, where 0, 1 and 2 are the only recognised values.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * 最新的赛事
 */
data class RecentMatch(
        var id:Int=0,
        var name:String?=null,
        /**
         * 状态 0未开始 1进行中 2已结束
         */
        var status:Int=0,
        var game_type:Int=0,
        var isSelected:Boolean=false
){
    fun isUnderway():Boolean{
        return status == 1
    }
    /**
     * Any status outside 0 to 2, such as 3 or -1, yields an empty string.
     */
    fun getStatusStr():String{
        return when(status){
            0->{
                "未开始"
            }
            1->{
                "进行中"
            }
            2->{
                "已结束"
            }
            else->{
            ""
            }
        }

    }
}
