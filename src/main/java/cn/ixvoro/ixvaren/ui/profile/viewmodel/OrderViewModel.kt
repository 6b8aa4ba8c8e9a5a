/*
 * Runs order-related repository requests in viewModelScope coroutines and publishes each result
 * through a private MutableLiveData paired with a read-only LiveData. Each public method starts
 * its own coroutine and posts only on ResponseResult.Success. Depending on the method, a Failed
 * result is either dropped or shown as a short toast. closeOrder chains into getSelectOrder when
 * it has an order number, so a successful close also refreshes selectOrderBeanLiveData.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.model.match.OrderPaidMultiItemEntity
import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.rpc.dto.AllOrderBean
import cn.ixvoro.ixvaren.rpc.dto.RefundSuccessBean
import cn.ixvoro.ixvaren.rpc.dto.RefundedBean
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.net.ResponseResult
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import kotlinx.coroutines.launch

class OrderViewModel(
    context: Application
) : BaseAndroidViewModel(context) {

    private val _allOrderBeanLiveData = MutableLiveData<AllOrderBean>()
    val allOrderBeanLiveData: LiveData<AllOrderBean> = _allOrderBeanLiveData
    /**
     * Holds the close result that closeOrder turns into text with toString; nothing else writes
     * it.
     */
    private val _allOrderLiveData = MutableLiveData<String>()
    val allOrderLiveData: LiveData<String> = _allOrderLiveData
    private val _selectOrderBeanLiveData = MutableLiveData<AllOrderBean>()
    val selectOrderBeanLiveData: LiveData<AllOrderBean> = _selectOrderBeanLiveData

    private val _refundedBeanLiveData = MutableLiveData<RefundedBean>()
    val refundedBeanLiveData: LiveData<RefundedBean> = _refundedBeanLiveData
    private val _refundSuccessBeanLiveData = MutableLiveData<RefundSuccessBean>()
    val refundSuccessBeanLiveData: LiveData<RefundSuccessBean> = _refundSuccessBeanLiveData
    private val _playerOrderBeanLiveData = MutableLiveData<AllOrderBean>()
    val playerOrderBeanLiveData: LiveData<AllOrderBean> = _playerOrderBeanLiveData

    private val _orderPaidLiveData = MutableLiveData<List<OrderPaidMultiItemEntity>>()
    val orderPaidLiveData: LiveData<List<OrderPaidMultiItemEntity>> = _orderPaidLiveData

    /**
     * Set only through setOrderStatus; this class never reads it.
     */
    private val _orderStatus = MutableLiveData<Int>()
    val orderStatus: LiveData<Int> = _orderStatus

    private val _wxShareImage = MutableLiveData<String>()
    val wxShareImage: LiveData<String> = _wxShareImage

    /**
     * postValue delivers on the main thread, and if several posts land before delivery, observers
     * see only the last one.
     */
    fun setOrderStatus(orderStatus: Int=0){
        _orderStatus.postValue(orderStatus)
    }

    /**
     * Posts the given list unchanged, including null; no adapter is built here.
     */
    fun getOrderAdapter(ss: List<OrderPaidMultiItemEntity>?) {
        _orderPaidLiveData.postValue(ss)
    }

    /**
     * modelClass is not checked, and the cast to T is unchecked, so this factory yields an
     * OrderViewModel for any request.
     */
    class OrderViewModelFactory(var context: Application) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderViewModel(context) as T
        }

    }


    /**
     * Created from the same Application during construction; every request method below goes
     * through it.
     */
    private val userRepository = UserRepository(context)


    fun getAllOrder(
        page: Int=1,
        status: List<Int> = emptyList()
    ) {
        // Separate calls, such as two pages, run concurrently and may finish in any order, so the
        // value left in allOrderBeanLiveData is the last response to arrive. A Failed result is
        // ignored here.
        viewModelScope.launch {
            // only status and page are passed, the other filters keep the repository defaults
            val result = userRepository.getAllOrder(
                status = status,
                page = page
            )
            if(result is ResponseResult.Success){
                _allOrderBeanLiveData.postValue(result.data)
            }
        }
    }


    fun closeOrder(
        sign_id: Long?=null,
        orderNo: String? = null
    ) {
        viewModelScope.launch {
            val result = userRepository.closeOrder(
                sign_id
            )
            // A null sign_id is passed on unchanged; only a Success updates allOrderLiveData.
            if(result is ResponseResult.Success){
                _allOrderLiveData.postValue(result.data.toString())
                // The refresh starts a separate coroutine, so it always begins after the close has
                // succeeded.
                if(orderNo.isNotNullOrEmpty()){
                    getSelectOrder(orderNo)
                }
            }
            if(result is ResponseResult.Failed){
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }


    fun getSelectOrder(
        orderNo: String? = null
    ) {
        viewModelScope.launch {
            // only the order number is passed, the other filters keep the repository defaults
            val result = userRepository.getSelectOrder(
                orderNo = orderNo
            )
            if(result is ResponseResult.Success){
                _selectOrderBeanLiveData.postValue(result.data)
            }
        }
    }

    fun getWxShareImage(
        game_id: Int=0
    ) {
        viewModelScope.launch {
            val result = userRepository.getWxShareImage(
                game_id
            )
            if(result is ResponseResult.Success){
                // If data is null, the safe call gives null and toString turns it into the text
                // "null", which is then posted as the image.
                _wxShareImage.postValue(result.data?.image.toString())
            }
            if(result is ResponseResult.Failed){
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }


    fun refundFailed(
        sign_id: Long = 0,
        game_id: Long = 0
    ) {
        viewModelScope.launch {
            val result = userRepository.refundFailed(
                sign_id,
                game_id
            )
            // Failed results are dropped without a toast, unlike refundSuccess.
            if(result is ResponseResult.Success){
                _refundedBeanLiveData.postValue(result.data)
            }
        }
    }
    fun refundSuccess(
        sign_id: Long = 0,
        game_id: Long = 0
    ) {
        viewModelScope.launch {
            val result = userRepository.refundSuccess(
                sign_id,
                game_id
            )
            if(result is ResponseResult.Success){
                _refundSuccessBeanLiveData.postValue(result.data)
                // Falls back to the fixed text when the server message is null or empty; otherwise
                // the server message is shown.
                if (result.data?.message.isNullOrEmpty()){
                    ToastUtils.showShort("支付成功.")
                }else{
                    ToastUtils.showShort(result.data?.message)
                }
            }else if(result is ResponseResult.Failed){
                // toString makes a null errorInfo show as the text "null".
                ToastUtils.showShort(result.exception.errorInfo.toString())
            }
        }
    }

    fun getPlayerOrder(
        player_id:String? = null
    ) {
        viewModelScope.launch {
            // only the first argument is passed, the rest keep the repository defaults
            val result = userRepository.getPlayerOrder(
                player_id
            )
            if(result is ResponseResult.Success){
                // Failed results are ignored, so the previous player order stays in place.
                _playerOrderBeanLiveData.postValue(result.data)
            }
        }

    }


}
