package cn.ixvoro.ixvaren.db.bean

/**
 * One track point of a runner, stored as JSON in FamilyTraceBean.data.
 */
class FamilyTraceDataBean {
    var latitude: String? = null
    var longitude: String? = null
    var speed: String? = null
}
