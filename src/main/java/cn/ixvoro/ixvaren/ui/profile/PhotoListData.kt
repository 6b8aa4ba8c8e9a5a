/*
 * Holds one photo record's fields as read-only properties, with equality, hashing and copy
 * generated over all twenty-three of them.
 */
package cn.ixvoro.ixvaren.ui.profile

/**
 * Every property is non-null, and keywords is typed Any, so equality compares it by whatever
 * object it holds.
 */
data class PhotoListData(
    val collection: Boolean,
    val count: Int,
    val created_at: String,
    val group_id: Int,
    val id: Int,
    val info: String,
    val keywords: Any,
    val like: Boolean,
    val local_name: String,
    val logo_name: String,
    val name: String,
    val quality: String,
    val rotate: Int,
    val shooting_time: String,
    val size: String,
    val status: Int,
    val tag: Int,
    val thumb_750: String,
    val thumb_name: String,
    val type_id: Int,
    val type_name: String,
    val updated_at: String,
    val user_id: Int
)
