/*
 * Uploads identity-card photos and sends a card image to the TeamApi.identityCard2 endpoint,
 * exposing each outcome through its own LiveData. Both upload methods launch on the IO dispatcher
 * in viewModelScope. They pass the paths to one shared AvatarModifyManager with the "id_card" tag
 * and post the returned PhotoBean list. identityCard sends the type and image through EasyHttp
 * tied to the given lifecycle owner. It stores the returned IdentityInfo or, on failure, a default
 * one.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.IdentityInfo
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi

import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call

class RealNameViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Created once and shared by both upload methods.
     */
    private val uploadManager = AvatarModifyManager();

    // 定义 LiveData 属性
    private val _uploadedPhotoLD = MutableLiveData<List<PhotoBean>>()
    val uploadedPhotoLD: LiveData<List<PhotoBean>> = _uploadedPhotoLD

    fun uploadIdPhoto(photoList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // This runs off the main thread, so the result is published with postValue; the paths
            // are passed as a new mutable list.
            val photoBeans = uploadManager.uploadPhotos(photoList.toMutableList(), mExecutor, "id_card");
            _uploadedPhotoLD.postValue(photoBeans)
        }
    }

    // 定义 LiveData 属性
    private val _uploadedIdentityPhotoLD = MutableLiveData<List<PhotoBean>>()
    val uploadedIdentityPhotoLD: LiveData<List<PhotoBean>> = _uploadedIdentityPhotoLD

    fun uploadIdentityPhoto(photoList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same "id_card" tag as uploadIdPhoto; only the LiveData it posts to differs.
            val photoBeans = uploadManager.uploadPhotos(photoList.toMutableList(), mExecutor, "id_card");
            _uploadedIdentityPhotoLD.postValue(photoBeans)
        }
    }

    // 定义 LiveData 属性
    private val _identityPhotoLDInfo = MutableLiveData<IdentityInfo>()
    val identityPhotoLDInfo: LiveData<IdentityInfo> = _identityPhotoLDInfo
    fun identityCard(
        lifecycleOwner: LifecycleOwner,
        type: String,
        idCardImage: String?,
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(TeamApi.identityCard2(type, idCardImage))
            .request(object : OnHttpListener<AppResponse<IdentityInfo>> {
                override fun onHttpSuccess(result: AppResponse<IdentityInfo>) {
                    // Written with the value setter, which must be called on the main thread,
                    // unlike the postValue used by the uploads.
                    _identityPhotoLDInfo.value = result.data
                }

                override fun onHttpFail(e: Exception) {

                    // On failure a default IdentityInfo is published, so observers still receive a
                    // value.
                    _identityPhotoLDInfo.value = IdentityInfo()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

}
