/*
 * Holds a nullable id and data string that only this class can set.
 */
package cn.ixvoro.ixvaren.db.bean

class FamilyTraceBean {
    var id:Long?=null
        private set
    var data:String?=null
        private set
}
