/*
 * Wraps the photo download, reward and purchase requests for a screen, publishing fetched data
 * through read-only LiveData and starting payment for the two paid flows. Every request is bound
 * to the lifecycleOwner given to the constructor. The four fetch methods each write their response
 * data into their own LiveData, and only when the response data is non-null. toReward() and
 * getPhotoDingGouInfo() hand the returned payment info to PaymentHandler, and show a toast when
 * they fail.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.db.bean.DownPhotoEntity
import cn.ixvoro.ixvaren.db.bean.DownPhotoUrlEntity
import cn.ixvoro.ixvaren.db.bean.DownPhotoUrlV2Entity
import cn.ixvoro.ixvaren.rpc.dto.SignPayInfoBean
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.PaymentApi
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.utils.StringUtil
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.entity.PayInfoBean
import com.dortaza.androidbasic.pay.PaymentHandler
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

/**
 * The owner is kept for the whole ViewModel lifetime and used for every EasyHttp call below.
 */
class PhotoRewardViewModel(private val lifecycleOwner: LifecycleOwner) : ViewModel() {
    /**
     * Each private mutable holder is exposed only through the read-only getter beneath it, so
     * observers cannot write values.
     */
    private var _downPhotoLiveData = MutableLiveData<DownPhotoEntity>()
    val downPhotoLiveData: LiveData<DownPhotoEntity>
        get() = _downPhotoLiveData

    private var _downPhotoUrlLiveData = MutableLiveData<DownPhotoUrlV2Entity>()
    val downPhotoUrlLiveData: LiveData<DownPhotoUrlV2Entity>
        get() = _downPhotoUrlLiveData

    private var _dingDouListLiveData = MutableLiveData<DownPhotoUrlEntity>()
    val dingDouListLiveData: LiveData<DownPhotoUrlEntity>
        get() = _dingDouListLiveData

    private var _dingDouInfoLiveData = MutableLiveData<PayInfoBean>()
    val dingDouInfoLiveData: LiveData<PayInfoBean>
        get() = _dingDouInfoLiveData

    /**
     * Observers of downPhotoLiveData receive a new value only when the response has data; failures
     * publish nothing.
     */
    fun getDownPohoto(photoId: Int?) {
        EasyHttp.get(lifecycleOwner)
            .api(PhotoApi.getDownPohoto(photoId))
            .request(object : OnHttpListener<AppResponse<DownPhotoEntity>> {
                override fun onHttpSuccess(result: AppResponse<DownPhotoEntity>?) {
                    result?.data?.let {
                        _downPhotoLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    fun getDownPohotoUrl(photoId: Int?) {
        EasyHttp.get(lifecycleOwner)
            .api(
                PhotoApi.getDownPohotoUrl(photoId)
            )
            .request(object : OnHttpListener<AppResponse<DownPhotoUrlV2Entity>> {
                override fun onHttpSuccess(result: AppResponse<DownPhotoUrlV2Entity>?) {
                    result?.data?.let {
                        _downPhotoUrlLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Posts the reward request and, on success, starts payment with the signed payInfo from the
     * response.
     */
    fun toReward(gameId: Int?, id: Int?, money: String?) {
        EasyHttp.post(lifecycleOwner)
            .api(PaymentApi.rewardPhotos(gameId, id, money))
            .request(object : OnHttpListener<AppResponse<SignPayInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<SignPayInfoBean>) {
                    // result.data may be null, in which case a null payInfo is passed on to
                    // PaymentHandler.pay.
                    PaymentHandler.pay(result.data?.payInfo)
                }

                override fun onHttpFail(e: Exception?) {
                    // The server's response message is used only when the exception is a
                    // ResultException; otherwise an empty string goes to StringUtil.orReplace
                    // together with the fallback text.
                    ToastUtils.showToast(
                        StringUtil.orReplace(
                            if (e is ResultException) e.httpData.responseMessage else "",
                            "支付信息获取失败"
                        )
                    )
                }

            })
    }

    fun getXiaZai(photoId: Int?) {
        EasyHttp.post(lifecycleOwner)
            .api(PhotoApi.getPhotoXiaZai(photoId))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    result?.isSuccess
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Fills dingDouListLiveData, which holds a DownPhotoUrlEntity despite its name.
     */
    fun getPhotoDingGouList(gameId: Int?) {
        EasyHttp.get(lifecycleOwner)
            .api(PhotoApi.getDingGouPhoto(gameId))
            .request(object : OnHttpListener<AppResponse<DownPhotoUrlEntity>> {
                override fun onHttpSuccess(result: AppResponse<DownPhotoUrlEntity>?) {
                    result?.data?.let {
                        _dingDouListLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * Unlike toReward, the response itself is the PayInfoBean, so it is passed to payment
     * directly.
     */
    fun getPhotoDingGouInfo(gameId: Int?) {
        EasyHttp.post(lifecycleOwner)
            .api(PhotoApi.getDingGouPhotoWx(gameId))
            .request(object : OnHttpListener<AppResponse<PayInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<PayInfoBean>) {
                    // Closes whichever activity is on top before payment starts, which need not be
                    // the one that made this request.
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                    PaymentHandler.pay(result.data)
                }

                override fun onHttpFail(e: Exception?) {
                    ToastUtils.showToast(
                        StringUtil.orReplace(
                            if (e is ResultException) e.httpData.responseMessage else "",
                            "支付信息获取失败"
                        )
                    )
                }

            })
    }
}
