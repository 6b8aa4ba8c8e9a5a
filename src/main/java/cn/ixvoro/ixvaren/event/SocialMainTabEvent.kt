/*
 * As a data class, two instances with the same isNeedRefreshList compare equal.
 */
package cn.ixvoro.ixvaren.event

data class SocialMainTabEvent(val isNeedRefreshList: Boolean)
