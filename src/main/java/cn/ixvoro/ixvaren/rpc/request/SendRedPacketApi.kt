/*
 * Flattens a RedPacketSendEntity into the fields of the put_red_packet request.
 */
package cn.ixvoro.ixvaren.rpc.request

import cn.ixvoro.ixvaren.rpc.dto.RedPacketSendEntity

import com.hjq.http.config.IRequestApi

class SendRedPacketApi(entity: RedPacketSendEntity
) :
    IRequestApi {
    override fun getApi(): String {
        return "api/apps/red_packet/put_red_packet"
    }

    /**
     * Each field is read from the entity once, during construction, so later reassignments on the
     * entity are not reflected here; the entity itself is not kept.
     */
    val amount: String? = entity.amount
    val number: String? = entity.number
    val title: String? = entity.title
    val remark: String? = entity.remark
    val type:Int =  entity.type
    val conversation_type: String? = entity.conversation_type
    val conversation_target: String? = entity.conversation_target
    val target: String? = entity.target
    val password: String? = entity.password
}
