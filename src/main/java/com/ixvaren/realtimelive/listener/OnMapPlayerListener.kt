/*
 * Receives the player whose info window was tapped on the map.
 */
package com.ixvaren.realtimelive.listener

import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean

/**
 * 地图上玩家点击事件
 */
interface OnMapPlayerListener {

    fun onPlayerClick(player: PlayerPositionBean)
}
