/*
 * Groups identifier strings, a Data list and a Request; none has a default.
 */
package cn.ixvoro.ixvaren.db.bean

data class getBeiSai(
    val RLIDS: List<String>,
    val data: List<Data>,
    val request: Request
)
