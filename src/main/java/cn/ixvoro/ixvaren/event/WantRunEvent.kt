package cn.ixvoro.ixvaren.event

import cn.ixvoro.ixvaren.rpc.dto.WhetherRunEntity

/**
 * @desc : 点击准备跑步按钮去热身色知否跑
 */
class WantRunEvent(val runEvent: WhetherRunEntity) {

}
