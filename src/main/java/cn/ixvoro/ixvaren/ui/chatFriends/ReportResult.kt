/*
 * Wraps reporting a user with content and type as a suspend call to the view model's service.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import com.dortaza.net.IAppResponse

internal class ReportResult(private val model: ChatFriendViewModel, private val toUserId: Long,private val content: String,private val type: String) {
    suspend operator fun invoke(): IAppResponse<Boolean> = model.mService.report(toUserId,content,type)
}
