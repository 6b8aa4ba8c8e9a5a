package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

/**
 * 赛事附件: a downloadable file of the game; type is the file extension. Passed to the download
 * screen as a Serializable list.
 */
class FileDownloadEntity : Serializable {
    var name: String? = null
    var type: String? = null
    var url: String? = null
    var created_at: String? = null
}
