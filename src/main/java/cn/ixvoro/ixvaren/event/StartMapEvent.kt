package cn.ixvoro.ixvaren.event

import cn.ixvoro.ixvaren.rpc.dto.GameBeforeTestingEntity

/**
 * Keeps the caller's mutable list itself; later changes show here.
 */
class StartMapEvent(val isShow:Boolean, val data: MutableList<GameBeforeTestingEntity>) {

}
