/*
 * Wraps an HTTP listener so that a successful family-head response also stores its mileage
 * locally. Success and failure are each logged after the proxy superclass has handled them.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import cn.ixvoro.ixvaren.db.bean.FamilyHeadBean

import com.dortaza.net.AppResponse
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

class GetTotalDistanceCallback(listener: OnHttpListener<AppResponse<*>>?) :
    HttpCallbackProxy<AppResponse<FamilyHeadBean>>(listener) {
    override fun onHttpSuccess(result: AppResponse<FamilyHeadBean>?) {
        super.onHttpSuccess(result)
        Timber.i("获取其他数据成功 ")
        // A null result or null data skips the store, so any earlier goToEndTotalDistance value
        // stays in place.
        result?.data?.let {
            EasyStorer.put("goToEndTotalDistance", it.mileage)
        }
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        Timber.i("获取PC数据失败 ${e?.message}")
    }
}
