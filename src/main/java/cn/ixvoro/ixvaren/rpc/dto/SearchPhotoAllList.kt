/*
 * Photo search result of categories, a face flag and photos, each defaulting to empty or false.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class SearchPhotoAllList(
    val types: List<SearchPhotoCategory> = listOf(),
    val face: Boolean = false,
    val photos: List<SearchPhotoBean> = listOf()
)
