/*
 * Groups collection entries under one year string, kept in two separate lists: game and sixGame.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class MyCollectionEntity(
    var year: String? = null,
    var game: MutableList<MyCollectionInfoEntity> = arrayListOf(),
    var sixGame: MutableList<MyCollectionInfoEntity> = arrayListOf()
)
