/*
 * Holds one per-kilometre upload record as plain mutable fields with zero or empty-string
 * defaults. It has the same fields as OnlinePerKmUploadBackupsEntity plus runningGroupId.
 */
package cn.ixvoro.ixvaren.db.bean

class OnlinePerKmUploadEntity {
    var id: Long = 0
    var signupId: Int = 0
    var gameId: Int = 0
    var batchId:String?=""
    var distance: Double = 0.0
    var calories: Double = 0.0
    var climb: Double = 0.0
    var pace: Double = 0.0
    var time: Long = 0
    var serial: Int = 0
    var stepJson: String? = ""
    var locationJson: String? = ""
    var upload: Int = 0
    var lastType: Int = 0
    var runningGroupId: String? = ""
}
