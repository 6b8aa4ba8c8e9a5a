/*
 * Data class pairing two optional Ints, each defaulting to 0.
 */
package cn.ixvoro.ixvaren.db.bean

data class CustomValueEntity(var layoutId:Int? = 0, var adapterItem: Int? = 0)
