/*
 * Two independent global slots hold a gift-giving listener and an all-author listener; each setter
 * overwrites the last, so only the latest registrant is reachable.
 */
package com.example.playlive.anim

object GiveCallback {
    lateinit var listener: OnGiveGiftListener
    fun setOnClick(listener: OnGiveGiftListener){
        this.listener = listener
    }

    lateinit var listener1: OnAllAuthorListener
    fun setOnAllAuthorListener(listener1: OnAllAuthorListener){
        this.listener1 = listener1
    }
    /**
     * A fun interface, so it can be registered as a lambda.
     */
    fun interface OnAllAuthorListener{
        fun action(name:String)
    }

    interface OnGiveGiftListener{
        fun action(
            gift_id: Int,
            authorId: Long,
            authorName:String,
            giftUrl:String,
            giftPlay:String,
            giftName:String,
            isPerson:Boolean
        )
    }
}
