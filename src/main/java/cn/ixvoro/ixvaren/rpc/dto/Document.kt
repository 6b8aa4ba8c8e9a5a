/*
 * Holds a list of DataJson entries, which is an empty ArrayList when none is given.
 */
package cn.ixvoro.ixvaren.rpc.dto

class Document(
    val Folder: List<DataJson> = ArrayList()
)
