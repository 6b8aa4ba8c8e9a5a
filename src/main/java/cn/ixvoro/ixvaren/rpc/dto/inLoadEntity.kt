/*
 * Data class wrapping a single non-null list of RLIDS strings.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class inLoadEntity(
        val RLIDS: List<String>
)
