/*
 * Plain holder for a pack id, a sign id and a nullable package name.
 */
package cn.ixvoro.ixvaren.db.bean

class PackEntity {
    var pack_id:Int=0
    var sign_id:Int=0
    var package_name:String?=null
}
