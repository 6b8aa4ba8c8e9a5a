package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/*
* 志愿者返回信息
* */
data class Volunteers(
    var name: String? = null,
    var mobile: String? = null
) : Serializable
