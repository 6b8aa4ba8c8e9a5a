package cn.ixvoro.ixvaren.rpc.dto

/*
app版本更新
 */
data class UpdateApkEntity(
    val id: Int,
    val category_id: Int,
    val version: String,
    val type: Int,
    val uri: String,
    val app_url: Int,
    val remark: String,
    val deleted_at: String,
    val created_at: String,
    val updated_at: String,
    val name: String,
)
