/*
 * Global slot for one listener told whether to show a bottom dialog for a player; later
 * registrations replace earlier ones.
 */
package com.example.playlive.anim

object ShowBottomDialogCallBack {
    lateinit var listener:OnShowBottomDialogListener
    fun setOnShowBottomDialogClick(listener: OnShowBottomDialogListener){
        this.listener = listener
    }
    interface OnShowBottomDialogListener {
        fun isShow(isShow: Boolean,playerId: Long,playerName: String?,playerAvatarUrl:String?,isPerson:Boolean)
    }
}
