/*
 * Photo record built on WBImage. Its text fields are read-only and start as empty strings, and its
 * other fields have private setters, so code outside the class can read every field but assign
 * none.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SearchPhotoBean : WBImage() {
    /**
     * Each val here is fixed at an empty string, and this class has no code that changes it.
     */
    val name: String = ""
    val info: String = ""
    val size: String = ""
    val quality: String = ""
    val cloud_name: String = ""
    val local_name: String = ""
    val created_at: String = ""
    val updated_at: String = ""
    val thumb_750: String = ""
    val shooting_time: String = ""
    /**
     * Starts as null rather than an empty string, like deleted_at and keywords below, so readers
     * must check for null.
     */
    var check_remark: String? = null
        private set
    var check_status: Int = 0
        private set
    var complain_status: Int = 0
        private set
    var deleted_at: String? = null
        private set
    var keywords: String? = null
        private set
    var rotate: Int = 0
        private set
    var source: Int = 0
        private set
    var status: Int = 0
        private set
    var tag: Int = 0
        private set
    var type_id: Int = 0
        private set
    var upload_type: Int = 0
        private set
    var user_id: Int = 0
        private set
}
