/*
 * Loads match info once through a liveData builder and exposes it as matchEventLiveData. The block
 * runs when the LiveData first becomes active. It calls getLoadMatchInfos(10,1) through the base
 * class's executor and emits only a successful, non-null result. Any other outcome only logs and
 * emits nothing.
 */
package cn.ixvoro.ixvaren.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData

import cn.ixvoro.ixvaren.db.bean.AllEventBean
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.PrefectureService

import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.ResponseResult

import timber.log.Timber

/**
 * 赛事ViewModel
 */
class MatchEventViewModel : BaseViewModel() {
    class MatchEventViewModelFactory(private val Id: Int = 0) :
        ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create returns a MatchEventViewModel whatever modelClass
         * asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            return MatchEventViewModel(

            ) as T

        }
    }

    private val mService = ApiClient.createRxService(PrefectureService::class.java)


    val matchEventLiveData : LiveData<AllEventBean> = liveData {

        val result = mExecutor.executeRequest { mService.getLoadMatchInfos(10,1) }
        when (result) {
            is ResponseResult.Success -> {

                result.data?.let { emit(it) }

            }

            else -> {
                Timber.d("当前赛事网络请求获取失败")
            }

        }

    }

}
