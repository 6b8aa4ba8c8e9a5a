package cn.ixvoro.ixvaren.event

import cn.ixvoro.ixvaren.rpc.dto.GameBeforeTestingEntity

/**
 * Keeps the caller's mutable list itself, or null when only the flag matters.
 */
class StartMapEvent(val isShow:Boolean, val data: MutableList<GameBeforeTestingEntity>?) {

}
