package cn.ixvoro.ixvaren.event

/**
 * 取消求救
 */
class CancelRescueResult
