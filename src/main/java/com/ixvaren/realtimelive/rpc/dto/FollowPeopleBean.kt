/*
 * A selectable people-type item, unselected by default.
 */
package com.ixvaren.realtimelive.rpc.dto

data class FollowPeopleBean(
    val peopleType: String,
    var isSelect: Boolean = false
)
