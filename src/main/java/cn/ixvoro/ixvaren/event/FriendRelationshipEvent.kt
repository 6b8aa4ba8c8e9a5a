package cn.ixvoro.ixvaren.event

/**
 * 好友关系变化了
 * @param isChanged 是否刷新
 */
data class FriendRelationshipEvent(val isChanged: Boolean)
