/*
 * Names a paged response type whose page items are RunGroupItemEntity entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.dortaza.net.AppResponse
import com.dortaza.net.PageDataBean

class RunGroupListPageBean: AppResponse<PageDataBean<RunGroupItemEntity>>()
