/*
 * Data class carrying one mutable, non-null head image string.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class HeadImg (
        var head_img: String
)
