/*
 * Immutable holder of one Int, isRefresh, and no range is enforced.
 */
package cn.ixvoro.ixvaren.event

class FollowersRefreshEvent(val isRefresh:Int)
