/*
 * Handles the bound-equipment list response from an HTTP request: success only reads the data when
 * the result is non-null, and failure takes no action.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity

import com.dortaza.net.AppResponse
import com.hjq.http.listener.OnHttpListener

class WhetherLeagueListener : OnHttpListener<AppResponse<List<BindingEquipmentEntity>>> {

    /**
     * 请求成功
     *
     * @param result   请求结果
     */
    override fun onHttpSuccess(result: AppResponse<List<BindingEquipmentEntity>>?) {
        if (result != null) {
            result.data
        }
    }

    /**
     * 请求失败
     *
     * @param e       异常对象
     */
    override fun onHttpFail(e: Exception?) {
    }
}
