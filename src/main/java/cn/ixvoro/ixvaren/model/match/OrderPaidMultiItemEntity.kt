/*
 * Uses an order's status code directly as its list view type, because each constant below equals
 * the status code it stands for. The type is set once in the constructor.
 */
package cn.ixvoro.ixvaren.model.match

import cn.ixvoro.ixvaren.rpc.dto.AllOrderEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class OrderPaidMultiItemEntity(val data: AllOrderEntity) : MultiItemEntity {
    override val itemType: Int
        get() = type

    private var type = PaidSuccessful

    /**
     * Only the five known codes are copied. Any other status keeps the default PaidSuccessful (0),
     * so for example status -300 is shown in the paid-success style.
     */
    init {
        when (data.status) {
            PaidClose -> type = PaidClose
            PaidToBe -> type = PaidToBe
            PaidRefunding -> type = PaidRefunding
            PaidSuccessful -> type = PaidSuccessful
            PaidRefunded -> type = PaidRefunded
        }
    }

    companion object {
        //已关闭
        const val PaidClose = -400

        //待支付
        const val PaidToBe = -200

        //退款中
        const val PaidRefunding = -50

        //支付成功
        const val PaidSuccessful = 0

        //已退款
        const val PaidRefunded = -101
    }
}
