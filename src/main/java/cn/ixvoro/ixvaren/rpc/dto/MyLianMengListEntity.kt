/*
 * Wraps one page of MyLianMengItemData items with paging fields, plus a banner and a zone name for
 * that page.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MyLianMengListEntity(

    val current_page: Int,
    val data: MutableList<MyLianMengItemData> = arrayListOf(),
    val from: Int,
    val last_page: Int,
    val next_page_url: Any,
    val per_page: String,
    val prev_page_url: String,
    val to: Int,
    val total: Int,
    val banner: PublicizeEntity,
    val league_zone_name: String

)
