/*
 * Requests photo lists and deletions through EasyHttp, each tied to the given lifecycleOwner, and
 * routes the parsed AppResponse payloads into four LiveData streams. The download and favorite
 * lists share one stream, so its observer cannot tell which list a value came from, and the last
 * response to arrive wins. Both delete calls report to updateData, and extra pages go to moreData
 * on their own. Values are set with postValue, so the callbacks may run on any thread, but several
 * posts made before the main thread runs deliver only the last.
 */
package cn.ixvoro.ixvaren.ui.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.PhotoScOrXzEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

/**
 * Results for the settings favorites/downloads list. Each request posts only on success with
 * non-null data. A failure of a list request also posts to failData; other failures are only
 * printed, so observers get no value then.
 */
class PhotoScOrXzViewModel : ViewModel() {
    //设置界面-收藏或下载列表数据
    private val _data = MutableLiveData<PhotoScOrXzEntity>()
    /**
     * Written by both getXiaZaiPhotoData and getShouCangPhotoData.
     */
    val data: LiveData<PhotoScOrXzEntity> = _data
    //设置界面-更多照片数据
    private val _moreData = MutableLiveData<PhotoScOrXzEntity>()
    val moreData: LiveData<PhotoScOrXzEntity> = _moreData
    //设置界面-更新列表
    private val _updateData = MutableLiveData<Boolean>()
    /**
     * Holds the Boolean that the delete response returned, so a false result is posted too.
     */
    val updateData: LiveData<Boolean> = _updateData
    //设置界面-列表加载失败
    private val _failData = MutableLiveData<Boolean>()
    /**
     * Only true is ever posted, and LiveData keeps it, so an observer attached later receives a
     * true that may be stale.
     */
    val failData: LiveData<Boolean> = _failData

    /**
     * Fetches one page of the download list and passes page unchanged to TeamApi.xiaZaiListPhoto.
     */
    fun getXiaZaiPhotoData(lifecycleOwner: LifecycleOwner, page:Int) {
        EasyHttp.get(lifecycleOwner)
            .api(TeamApi.xiaZaiListPhoto(page))
            .request(object : OnHttpListener<AppResponse<PhotoScOrXzEntity>> {
                override fun onHttpSuccess(result: AppResponse<PhotoScOrXzEntity>?) {
                    // A null result or null data posts nothing at all, not even to failData.
                    result?.data?.let {
                        _data.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _failData.postValue(true)
                }

            })
    }

    /**
     * Same as the download list, but type is also forwarded to shouCangPhotoList.
     */
    fun getShouCangPhotoData(lifecycleOwner: LifecycleOwner,page:Int,type:Int) {
        EasyHttp.get(lifecycleOwner)
            .api(TeamApi.shouCangPhotoList(page, type))
            .request(object : OnHttpListener<AppResponse<PhotoScOrXzEntity>> {
                override fun onHttpSuccess(result: AppResponse<PhotoScOrXzEntity>?) {
                    result?.data?.let {
                        _data.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _failData.postValue(true)
                }

            })
    }

    /**
     * Sends all the ids as one string in a single POST to delFavorites.
     */
    fun getShanChu(lifecycleOwner: LifecycleOwner,deletePhotoIds:String) {
        EasyHttp.post(lifecycleOwner)
            .api(TeamApi.delFavorites(deletePhotoIds))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let {
                        _updateData.postValue(it)
                    }
                }

                // Failure is only printed, so updateData keeps its previous value.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * The delete for downloads, which shares updateData with getShanChu.
     */
    fun getShanChuXiaZai(lifecycleOwner: LifecycleOwner,deletePhotoIds:String) {
        EasyHttp.post(lifecycleOwner)
            .api(TeamApi.delXiaZai(deletePhotoIds))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    result?.data?.let {
                        _updateData.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * Results go to moreData, not data, so loading more pages never replaces the main list stream.
     */
    fun getMorePhotoData(lifecycleOwner: LifecycleOwner, page: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(
                TeamApi.getMorePhotoList(
                    page
                )
            )
            .request(object : OnHttpListener<AppResponse<PhotoScOrXzEntity>> {
                override fun onHttpSuccess(result: AppResponse<PhotoScOrXzEntity>?) {
                    result?.data?.let {
                        _moreData.postValue(it)
                    }
                }

                // No failure signal is posted here.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }
}
