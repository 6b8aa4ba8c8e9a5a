/*
 * Uploads a local image file in the background and publishes the string from a successful upload.
 * uploadQiNiu runs on the IO executor. It creates an AvatarModifyManager, registers an observer on
 * its uploadResultLiveData through executeDefault, and then starts the upload with mExecutor and
 * the "id_card" tag. Error and Failed results only show a toast. Only Success reaches qiNiuResult.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.rpc.AvatarModifyManager

import com.blankj.utilcode.util.ToastUtils

import com.dortaza.androidbasic.base.BaseViewModel

class PickupWebFaceUploadViewModel(val lifecycleOwner: LifecycleOwner) : BaseViewModel() {
    private val _qiNiuResult = MutableLiveData<String>()
    val qiNiuResult: LiveData<String> = _qiNiuResult


    /**
     * Each call creates a new manager and a new observer. Each observer stays registered until the
     * lifecycleOwner is destroyed.
     */
    fun uploadQiNiu(path: String) {
        executeIO {
            val qiniuManager = AvatarModifyManager().apply {
                // Observe the upload outcome before starting the upload
                executeDefault {
                    uploadResultLiveData.observe(lifecycleOwner) {
                        when (it) {
                            is AvatarModifyManager.UploadResult.Error -> {
                                // The toast text is whatever message the Error result carries.
                                ToastUtils.showShort(it.result)
                            }
                            is AvatarModifyManager.UploadResult.Failed -> {
                                ToastUtils.showShort("图片上传失败")
                            }
                            is AvatarModifyManager.UploadResult.Success -> {
                                // postValue lets this run off the main thread. If several posts
                                // arrive before delivery, only the last one reaches observers.
                                _qiNiuResult.postValue(it.result)
                            }
                        }
                    }
                }
            }
            qiniuManager.upload(path, mExecutor, "id_card")
        }
    }
}
