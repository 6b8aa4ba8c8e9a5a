/*
 * Holds one Int count, dotNum, and zero or negative values are not rejected.
 */
package cn.ixvoro.ixvaren.event

class HomeTabDotRefreshEvent(val dotNum: Int)
