/*
 * Runs the red-packet and payment-password network calls through EasyHttp and hands each result to
 * the screen through LiveData. Every public method fires one request whose success handler
 * publishes the response data into a private MutableLiveData, exposed read-only through a matching
 * getter property; a null response or null data publishes nothing. Most failure handlers only
 * print the stack trace, so observers hear nothing on error, except setPaymentCode, which
 * publishes false, and the two that show a toast. Some calls bind to a passed LifecycleOwner,
 * others to whatever activity is on top when the call is made.
 */
package cn.ixvoro.ixvaren.ui.redPacket.viewmodel

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.PaymentResultEntity
import cn.ixvoro.ixvaren.rpc.dto.RedPacketRecordEntity
import cn.ixvoro.ixvaren.rpc.dto.RedPacketSendEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class RedPacketViewModel : ViewModel() {

    /**
     * Typed Any because the balance-members payload is passed through unparsed; observers must
     * cast it themselves.
     */
    private val _balanceMembersLiveData = MutableLiveData<Any>()
    val balanceMembersLiveData: LiveData<Any> get() = _balanceMembersLiveData

    private val _redPacketResultLiveData = MutableLiveData<PaymentResultEntity>()
    val redPacketResultLiveData: LiveData<PaymentResultEntity> get() = _redPacketResultLiveData

    private val _redPacketRecordLiveData = MutableLiveData<RedPacketRecordEntity>()
    val redPacketRecordLiveData: LiveData<RedPacketRecordEntity> get() = _redPacketRecordLiveData

    private val _checkPswIsExitLiveData =MutableLiveData<Boolean>()
    val checkPswIsExitLiveData:LiveData<Boolean> get() = _checkPswIsExitLiveData

    private val _checkMobileIsExitLiveData =MutableLiveData<Boolean>()
    val checkMobileIsExitLiveData:LiveData<Boolean> get()=_checkMobileIsExitLiveData

    private val _setPaymentPswLiveData =MutableLiveData<Boolean>()
    val setPaymentPswLiveData:LiveData<Boolean> get()=_setPaymentPswLiveData

    private val _getSmsCodeLiveData=MutableLiveData<PaymentResultEntity>()
    val getSmsCodeLiveData:LiveData<PaymentResultEntity> get()=_getSmsCodeLiveData

    private val _checkSmsCodeLiveData=MutableLiveData<PaymentResultEntity>()
    val checkSmsCodeLiveData:LiveData<PaymentResultEntity> get()= _checkSmsCodeLiveData

    private val _forgetSetPaymentPswLiveData=MutableLiveData<Boolean>()
    val forgetSetPaymentPswLiveData:LiveData<Boolean> get()=_forgetSetPaymentPswLiveData

    fun getBalanceMembers(lifecycleOwner: LifecycleOwner ,type: String?,groupId: String?=null){
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getBalanceMembers(type = type,groupId = groupId))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    result?.data?.let {
                        // Uses value rather than postValue, so this must run on the main thread.
                        _balanceMembersLiveData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    if (e?.message!=null) {
                        e.message?.let {
                            // Only the text before the first ampersand is shown, so a message of
                            // "Insufficient balance&1002" toasts "Insufficient balance"; a message
                            // without one is shown whole.
                            if (it.contains("&")) {
                                val index = e.message?.indexOf("&")
                                ToastUtils.showShort(e.message?.substring(0, index!!).toString())
                            }else{
                                ToastUtils.showShort(e?.message)
                            }
                        }
                    }else{
                        // Reached only when the message is null, so the toast gets null text.
                        ToastUtils.showShort(e?.message)
                    }
                }
            })
    }

    fun sendRedPacket(lifecycleOwner: LifecycleOwner ,redPacketInfo: RedPacketSendEntity) {
        // Casts the owner to Context, so callers must pass an activity or another Context-backed
        // owner; the wait dialog is shown before the request starts.
        val waitDialog =
            WaitDialog.Builder(lifecycleOwner as Context).show()
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.sendRedPacket(redPacketInfo))
            .request(object : OnHttpListener<AppResponse<PaymentResultEntity>> {
                override fun onHttpSuccess(result: AppResponse<PaymentResultEntity>?) {
                    result?.data?.let { _redPacketResultLiveData.postValue(it) }
                }

                // A failed send only logs; the wait dialog still closes but no result is posted,
                // so the screen gets no error signal.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                // Runs once the request ends, after either the success or the failure handler, so
                // the wait dialog closes on both paths.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    waitDialog.dismiss()
                }
            })
    }

    /**
     * page and lastId are passed unchanged to the request for paging; each response replaces the
     * previous value rather than adding to it.
     */
    fun getRedPacketRecord(lifecycleOwner: LifecycleOwner, redPacketId : String,  page:Int, lastId:Long){
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getRedPacketRecord(redPacketId,page,lastId))
            .request(object :OnHttpListener<AppResponse<RedPacketRecordEntity>>{
                override fun onHttpSuccess(result: AppResponse<RedPacketRecordEntity>?) {
                    result?.data?.let {_redPacketRecordLiveData.postValue(it)}
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    // Unlike the other lookups, a failure here shows the full exception message as
                    // a toast.
                    ToastUtils.showShort(e?.message)
                }
            })
    }

    fun checkPaymentCodeIsExit(lifecycleOwner: LifecycleOwner){
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.checkPaymentCodeIsExit())
            .request(object :OnHttpListener<AppResponse<Boolean>>{
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let {_checkPswIsExitLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    fun checkMobileIsExit(){
        // Binds the request to the activity on top at call time; if that activity is not an
        // AppCompatActivity, the cast throws before any request is sent.
        EasyHttp.get(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(MatchApi.checkMobileIsExit())
            .request(object :OnHttpListener<AppResponse<Boolean>>{
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let { _checkMobileIsExitLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    fun setPaymentCode(psw: String,secondPsw: String){
        EasyHttp.post(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(MatchApi.setPaymentCode(psw,secondPsw))
            .request(object :OnHttpListener<AppResponse<Boolean>>{
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let { _setPaymentPswLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    // Posting false on failure lets observers treat a network error like a
                    // rejected password, so they always get an answer.
                    _setPaymentPswLiveData.postValue(false)
                }
            })
    }

    /**
     * The phone number goes straight into the request; observers of getSmsCodeLiveData hear only
     * about successful sends.
     */
    fun getSmsCode(phone :String){
        EasyHttp.get(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(MatchApi.getSmsCode(phone))
            .request(object :OnHttpListener<AppResponse<PaymentResultEntity>>{
                override fun onHttpSuccess(result: AppResponse<PaymentResultEntity>?) {
                    result?.data?.let { _getSmsCodeLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * Both phone and code are sent; a failure posts nothing, so a screen waiting on
     * checkSmsCodeLiveData sees no change.
     */
    fun checkPhoneAndSmsCode(phone:String,code:String){
        EasyHttp.post(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(MatchApi.checkPhoneAndSmsCode(phone,code))
            .request(object :OnHttpListener<AppResponse<PaymentResultEntity>>{
                override fun onHttpSuccess(result: AppResponse<PaymentResultEntity>?) {
                    result?.data?.let {_checkSmsCodeLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * Needs the phone and code along with both password entries; only a response with data updates
     * forgetSetPaymentPswLiveData.
     */
    fun forgetResetPaymentPsw(phone: String,code: String,password: String,verifyPassword : String){
        EasyHttp.post(ActivityUtils.getTopActivity() as AppCompatActivity)
            .api(MatchApi.forgetResetPaymentPsw(phone, code, password, verifyPassword))
            .request(object :OnHttpListener<AppResponse<Boolean>>{
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let {_forgetSetPaymentPswLiveData.postValue(it) }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

}
