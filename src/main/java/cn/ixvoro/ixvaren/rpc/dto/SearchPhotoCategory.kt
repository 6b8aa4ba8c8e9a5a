/*
 * Search category with a nullable id, and a name and logo that default to empty strings.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class SearchPhotoCategory(val id: String? = null, val name: String = "", val logo: String = "")
