package cn.ixvoro.ixvaren.helper.oss

/**
 * Temporary (STS) credentials for uploading to OSS, as the server hands them out. endpoint,
 * bucketName and region may be missing, in which case the uploader uses its defaults.
 */
class OSSTokenCredential {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var endpoint: String? = null
    var bucketName: String? = null
    var region: String? = null
}
