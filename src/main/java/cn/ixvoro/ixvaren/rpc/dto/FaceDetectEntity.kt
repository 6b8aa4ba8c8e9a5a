/*
 * Carries a base64 image with its md5 and prefix, and is Serializable for Java serialization.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class FaceDetectEntity : Serializable {
    var image_base64: String? = null
    var md5: String? = null
    var prefix: String? = null
}
