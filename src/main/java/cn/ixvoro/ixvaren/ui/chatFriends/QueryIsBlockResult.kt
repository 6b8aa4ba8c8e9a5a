/*
 * Wraps a block-status query for one user as a suspend call to the view model's service.
 */
package cn.ixvoro.ixvaren.ui.chatFriends

import cn.ixvoro.ixvaren.ui.chatFriends.bean.BlockBean
import com.dortaza.net.IAppResponse

internal class QueryIsBlockResult(private val model: ChatFriendViewModel, private val toUserId: Long) {
    suspend operator fun invoke(): IAppResponse<BlockBean> = model.mService.queryIsBlock(toUserId)
}
