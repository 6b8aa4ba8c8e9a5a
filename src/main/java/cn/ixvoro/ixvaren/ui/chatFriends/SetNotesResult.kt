/*
 * Wraps setting notes on one user as a suspend call to the view model's service.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

internal class SetNotesResult(private val model: ChatFriendViewModel, private val toUserId: Long,private val notes: String) {
    suspend operator fun invoke(): IAppResponse<Boolean> = model.mService.setNotes(toUserId,notes)
}
