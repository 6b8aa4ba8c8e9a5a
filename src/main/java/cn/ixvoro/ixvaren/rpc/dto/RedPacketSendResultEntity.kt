package cn.ixvoro.ixvaren.rpc.dto

/**
 * 发送红包的返回值
 */
class RedPacketSendResultEntity()
