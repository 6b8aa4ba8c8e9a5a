/*
 * Builds the paged list request; page is its only request field.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * 返回历史兑换的赛事链接列表
 */
class GetaPromotionListApi(val page: Int) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/promotion/list"
    }
}
