/*
 * Mutable holder for one game signup's distance, calories, pace, climb, serialized step and
 * location JSON, and upload state, with every field defaulting to zero or empty.
 */
package cn.ixvoro.ixvaren.db.bean

class OfflinePerKmUploadEntity {
    constructor()

    var id: Long = 0

    var gameId: Int = 0

    var lastType: Int = 0

    var distance: Double = 0.0

    var signupId:Int = 0

    //卡路里
    var calories: Double = 0.0

    //配速
    var pace: Double = 0.0

    //上升
    var climb: Double = 0.0

    var stepJson: String? = ""

    var locationJson: String? = ""

    /**
     * Held as an Int rather than a Boolean, and toString prints it under the label isUpload.
     */
    var upload : Int = 0

    var serial :Int = 0

    var batchId: String? = ""

    var time: Long = 0

    override fun toString(): String {
        return "id: $signupId batchId: $batchId gameId: $gameId distance: $distance isUpload: $upload"
    }
}
