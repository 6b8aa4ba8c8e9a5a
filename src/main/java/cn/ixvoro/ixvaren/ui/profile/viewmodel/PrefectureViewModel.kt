/*
 * Loads a region list for a parent id and type through PrefectureService and exposes it as
 * LiveData, whose request runs when the LiveData is first observed. The nested factory hands the
 * same two arguments to each model it creates, so ViewModelProvider can build it.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.PrefectureService
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean

import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult

/**
 * 省市列表加载
 */
class PrefectureViewModel(val parentId: Int?, val type: Int) : BaseViewModel() {
    val mService: PrefectureService

    init {
        mService = ApiClient.createService(PrefectureService::class.java);
    }

    /**
     * 获取省市列表，请求失败时返回空列表
     */
    val prefectureLiveData: LiveData<List<PrefectureBean>> =
        liveData {
            // The call runs through mExecutor, which returns the ResponseResult tested below.
            val result = mExecutor.executeRequest {
                mService.getPrefectureList(parentId, type)
            }
            if (result is ResponseResult.Success) {
                // A Success with null data still emits an empty list, so observers receive a list
                // in every case.
                emit(result.data ?: emptyList())
            } else {
                emit(emptyList())
            }
        };
    /**
     * PrefectureViewModel 的工厂
     */
    class PrefectureViewModelFactory(private val parentId: Int?, private val type: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: this always builds a PrefectureViewModel, and the unchecked
            // cast depends on callers asking for that class.
            return PrefectureViewModel(parentId, type) as T
        }
    }
}
