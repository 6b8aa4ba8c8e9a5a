package cn.brimetec.chat.kit.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.TimeUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

class CheckUserDetailViewModel : ViewModel() {

    /**
     * The companion's isCheck() reads the stored flags on every call, so flags stored later are
     * picked up at once.
     */
    companion object {
        // Check only if the hint was not dismissed for good and has not been shown today
        @JvmStatic
        fun isCheck(): Boolean = (!EasyStorer.get("NEVER_SHOW_SET_PROFILE_HINT", false)) &&
                !TimeUtils.isToday(EasyStorer.get("SET_PROFILE_HINT_SHOW_TIME", 0L))
    }

    private val _isShowSetProfileHint = MutableLiveData<Boolean>()
    val isShowSetProfileHint: LiveData<Boolean> = _isShowSetProfileHint

    fun checkUserDetail(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
                .api("api/web/check/user/detail")
                .request(object : OnHttpListener<AppResponse<JSONObject>> {
                    override fun onHttpSuccess(result: AppResponse<JSONObject>?) {
                        // A null result or a null data object changes nothing.
                        result?.data?.apply {
                            if (has("forever_status") && getBoolean("forever_status")) {
                                //今生今世不再提示
                                EasyStorer.put("NEVER_SHOW_SET_PROFILE_HINT", true)
                            }

                            // The hint is posted only when "status" is present and false. A
                            // missing key never shows it, and false is never posted.
                            if (has("status") && !getBoolean("status")) {
                                _isShowSetProfileHint.postValue(true)
                            }
                        }
                    }

                    // Failures are ignored, so the hint stays hidden.
                    override fun onHttpFail(e: Exception?) {}

                })
    }


}
