/*
 * Pairs a peopleType label with a mutable selection flag that starts false.
 */
package cn.ixvoro.ixvaren.db.bean

data class FollowPeopleBean(val peopleType: String, var isSelect: Boolean = false)
