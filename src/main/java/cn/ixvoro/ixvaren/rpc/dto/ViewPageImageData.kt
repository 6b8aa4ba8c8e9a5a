package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 图片列表数据
 */
data class ViewPageImageData(var Images: MutableList<WBImage> = mutableListOf()) : Serializable
