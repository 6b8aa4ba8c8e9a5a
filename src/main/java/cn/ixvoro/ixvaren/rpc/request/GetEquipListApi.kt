/*
 * Parameterless request whose only content is the wearList endpoint path.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

class GetEquipListApi : IRequestApi {

    override fun getApi(): String {
        return "api/wear/Watch/wearList"
    }
}
