package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 红包详情：the red packet and one page of who received it; last_id is the last record already shown.
 */
class GetRedPacketRecordRequest(val red_packet_id: String, val page: Int, val last_id: Long) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/red_packet/red_packet_detail"
    }
}
