/*
 * Loads album, photo and face-search data from the server and gives each result its own LiveData
 * for a screen to observe. Most methods build a PhotoApi request with EasyHttp, bound to the
 * LifecycleOwner passed in. In onHttpSuccess they write the response into the matching
 * MutableLiveData. Failures are mostly ignored; a few methods write an empty Photo216Entity or
 * false so observers still get a value. uploadIdPhoto instead runs AvatarModifyManager on an IO
 * coroutine and posts the list it returns. Each method writes only its own LiveData, so no call
 * order is needed between them.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.bean.GetSwitchTypeResult
import cn.ixvoro.ixvaren.db.bean.ImageTabListEntity
import cn.ixvoro.ixvaren.db.bean.Photo216Entity
import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.AboveMeTopResult
import cn.ixvoro.ixvaren.rpc.dto.AlbumV2SelectEntity
import cn.ixvoro.ixvaren.rpc.dto.CommonFaceListEntity
import cn.ixvoro.ixvaren.rpc.dto.FaceDetectEntity
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The owner is also cast to Context in getFaceSearchList, so it must be a Context whenever that
 * method is called.
 */
class AlbumViewModel(val activity: LifecycleOwner) : BaseViewModel() {

    //获取图片列表标题
    private val _imageTabListLiveData = MutableLiveData<List<ImageTabListEntity>>()
    /**
     * Written only when the response has non-null data, so after a failed or empty request
     * observers keep the previous tab list.
     */
    val imageTabListLiveData: LiveData<List<ImageTabListEntity>> = _imageTabListLiveData

    private val _switchTypeLiveData = MutableLiveData<GetSwitchTypeResult>()
    val switchTypeLiveData: LiveData<GetSwitchTypeResult> = _switchTypeLiveData

    //全部图片，按时间倒序返回，或按时间正序返回，图片尺寸：216像素
    private val _photoListLiveData = MutableLiveData<Photo216Entity>()
    /**
     * Each getPhotoList call replaces this value rather than adding to it, so a screen that shows
     * several pages must merge them itself.
     */
    val photoListLiveData: LiveData<Photo216Entity> = _photoListLiveData

    //相册功能选择列表标签
    private val _albumSelectListLiveData = MutableLiveData<List<AlbumV2SelectEntity>>()
    val albumSelectListLiveData: LiveData<List<AlbumV2SelectEntity>> = _albumSelectListLiveData

    //查找人脸主图选取的人脸列表
    private val _faceDetectLiveData = MutableLiveData<List<FaceDetectEntity>>()
    val faceDetectLiveData: LiveData<List<FaceDetectEntity>> = _faceDetectLiveData

    //人脸搜索常用选择列表
    private val _commonFaceLiveData = MutableLiveData<List<CommonFaceListEntity>>()
    val commonFaceLiveData: LiveData<List<CommonFaceListEntity>> = _commonFaceLiveData

    //人脸搜索
    private val _faceSearchResultLiveData = MutableLiveData<Photo216Entity>()
    val faceSearchResultLiveData: LiveData<Photo216Entity> = _faceSearchResultLiveData

    //查询参赛号返回的提示信息
    private val _errorResultLiveData = MutableLiveData<AppResponse.Message>()
    /**
     * Set from the response message on a successful game number query; the returned image list
     * itself is not kept.
     */
    val errorResultLiveData: LiveData<AppResponse.Message> = _errorResultLiveData

    //通知报名接口
    private val _relevanceFaceResultLiveData = MutableLiveData<Boolean>()
    /**
     * True on any successful request, whatever the body holds; false on any failure.
     */
    val relevanceFaceResultLiveData: LiveData<Boolean> = _relevanceFaceResultLiveData

    //与我相关脸主tip
    private val _aboveMeTip = MutableLiveData<AboveMeTopResult>()
    val aboveMeTip: LiveData<AboveMeTopResult> = _aboveMeTip

    private val uploadManager = AvatarModifyManager()

    private val _uploadedPhotoLD = MutableLiveData<List<PhotoBean>>()
    /**
     * Posted from the IO coroutine in uploadIdPhoto, so observers get it on the main thread once
     * all uploads return.
     */
    val uploadedPhotoLD: LiveData<List<PhotoBean>> = _uploadedPhotoLD

    /**
     * Note that PhotoApi receives gameId first and mediaType second, the reverse of this method's
     * parameters.
     */
    fun getPhotoScreenListV2(mediaType: Int, gameId: Int) {
        EasyHttp.get(activity).api(PhotoApi.getImageScreenListV2(gameId, mediaType)).request(object :
            OnHttpListener<AppResponse<List<ImageTabListEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<ImageTabListEntity>>) {
                // A null data field leaves the LiveData unchanged instead of clearing the tabs.
                result.data?.let {
                    _imageTabListLiveData.value = it
                }
            }

            override fun onHttpFail(e: Exception) {
            }

            override fun onHttpEnd(call: Call) {
                super.onHttpEnd(call)
            }
        })
    }

    /**
     * The response body is typed as GetSwitchTypeResult but is discarded; only whether the call
     * succeeded reaches observers.
     */
    fun relevanceFace(gameId: Int) {
        EasyHttp.post(activity).api(
            PhotoApi.relevanceFace(gameId)
        ).request(object : OnHttpListener<AppResponse<GetSwitchTypeResult>> {
                override fun onHttpSuccess(result: AppResponse<GetSwitchTypeResult>) {
                    _relevanceFaceResultLiveData.value = true
                }

                override fun onHttpFail(e: Exception) {
                    _relevanceFaceResultLiveData.value = false
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Nullable filters are passed straight to PhotoApi in its own order, with type_id before
     * album_id and keywords before sort.
     */
    fun getPhotoList(
        album_id: Int?,
        gameId: Int,
        type_id: Int?,
        sort: String?,
        page: Int,
        order_by: String?,
        shooting_start_time: String?,
        shooting_end_time: String?,
        keywords: String?
    ) {
        EasyHttp.get(activity).api(
            PhotoApi.getImageList216V2(
                gameId,
                type_id,
                album_id,
                keywords,
                sort,
                order_by,
                page,
                shooting_start_time,
                shooting_end_time
            )
        ).request(object : OnHttpListener<AppResponse<Photo216Entity>> {
                override fun onHttpSuccess(result: AppResponse<Photo216Entity>) {
                    // Assigned without a fallback, so a success with null data reaches observers
                    // as null, unlike in getFaceSearchList.
                    _photoListLiveData.value = result.data
                }

                override fun onHttpFail(e: Exception) {
                    // A failure still emits a value, an empty Photo216Entity, so every finished
                    // request notifies observers.
                    _photoListLiveData.value = Photo216Entity()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Fetches the function select tags for a game; a failure emits nothing.
     */
    fun getPhotoSelectList(gameId: Int) {
        EasyHttp.get(activity).api(
            PhotoApi.getImageSelectList(gameId)
        ).request(object : OnHttpListener<AppResponse<List<AlbumV2SelectEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<AlbumV2SelectEntity>>) {
                    // Null data is written through as null here.
                    _albumSelectListLiveData.value = result.data
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }

    /**
     * Sends the base64 image in a POST and publishes the faces found in it; a failed request
     * leaves the previous list in place.
     */
    fun getFaceDetectList(imageBase64: String) {
        EasyHttp.post(activity).api(
            PhotoApi.getFaceDetectList(imageBase64)
        ).request(object : OnHttpListener<AppResponse<List<FaceDetectEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<FaceDetectEntity>>) {
                    _faceDetectLiveData.value = result.data
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }

    /**
     * Takes no game id; loads the commonly used face list and ignores failures.
     */
    fun getCommonFaceList() {
        EasyHttp.get(activity).api(
            PhotoApi.getCommonFaceList()
        ).request(object : OnHttpListener<AppResponse<List<CommonFaceListEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<CommonFaceListEntity>>) {
                    _commonFaceLiveData.value = result.data
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }

    fun getFaceSearchList(gameId: Int, source: Int, md5: String, no: String) {
        // The wait dialog is shown before the request starts and is owned by this call until
        // onHttpEnd closes it.
        val wait = WaitDialog.Builder(activity as Context).show()
        EasyHttp.post(activity).api(
            PhotoApi.getFaceSearchList(gameId, source, md5, no)
        ).request(object : OnHttpListener<AppResponse<Photo216Entity>> {
                override fun onHttpSuccess(result: AppResponse<Photo216Entity>) {
                    // Null data is replaced with an empty entity, so this LiveData never receives
                    // null from a success.
                    _faceSearchResultLiveData.value = result.data ?: Photo216Entity()
                }

                override fun onHttpFail(e: Exception) {
                    _faceSearchResultLiveData.value = Photo216Entity()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // onHttpEnd runs after both success and failure, so the dialog is dismissed
                    // either way.
                    wait.dismiss()
                }
            })
    }

    /**
     * mobile and id_num may be null and are passed on as given; only the server's message is
     * published.
     */
    fun getQueryGameNo(gameId: Int, mobile: String?, id_num: String?) {
        EasyHttp.post(activity).api(
            PhotoApi.getQueryGameNo(gameId, mobile, id_num)
        ).request(object : OnHttpListener<AppResponse<List<WBImage>>> {
                override fun onHttpSuccess(result: AppResponse<List<WBImage>>) {
                    _errorResultLiveData.value = result.msg
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }

    fun uploadIdPhoto(photoList: List<String>, gameId: Int) {
        // The upload runs on Dispatchers.IO because uploadPhotos is called directly here and its
        // returned list is used as the result.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; toMutableList hands
            // uploadPhotos a copy, so the caller's list is not touched.
            _uploadedPhotoLD.postValue(
                uploadManager.uploadPhotos(
                    photoList.toMutableList(),
                    mExecutor,
                    "avatar",
                    gameId.toString()
                )
            )
        }
    }

    /**
     * 我的图主页展示banner文案
     */
    fun getAboveMeTip(gameId: Int) {
        // Loads the banner text for a game's page; a failure keeps the previous tip and null data
        // is written through.
        EasyHttp.get(activity).api(
            PhotoApi.getAboveMeTip(gameId)
        ).request(object : OnHttpListener<AppResponse<AboveMeTopResult>> {
                override fun onHttpSuccess(result: AppResponse<AboveMeTopResult>) {
                    _aboveMeTip.value = result.data
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(e: Exception) {
                }
            })
    }
}
