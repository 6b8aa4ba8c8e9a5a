/*
 * Holds player-related fields, all non-null with empty or zero defaults.
 */
package cn.ixvoro.ixvaren.db.bean

class MyFocusPlayers {
    var name:String="";
    var head_img:String="";
    var time_used:String="";
    var predist_arrived:String="";
    /**
     * Backticks permit the Kotlin keyword when as a name.
     */
    var `when`:String="";
    var user_id:Int=0;
    var to_user_id: Long =0;
    var overtime: Int = 0;

}
