/*
 * Immutable event value carrying one Boolean flag, isShow, fixed at construction.
 */
package cn.ixvoro.ixvaren.event

class ShowFollowEvent(val isShow: Boolean)
