/*
 * Plain holder of one photo record's fields, marked Serializable so Java serialization can write
 * and read it.
 */
package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

/**
 * Not a data class, so equality is by identity and no copy() or toString() is generated.
 */
class Photo215Data(
    val cloud_name: String,
    val collection:Boolean,

    val collection_count: Int,

    val current:String,

    val group_id: Int,
    val id: Int,
    val like:Boolean,
    val like_count: Int,
    val logo_name: String,
    val rotate: Int,
    val shooting_time: String,
    val size: Int,
    val source: Int,
    val thumb_750: String,
    val thumb_name: String,
    val type_id: Int,
    val type_name: String,
    val user_id: Boolean
) : Serializable
