/*
 * Loads the info for one match Id. getHttp starts a coroutine in viewModelScope that collects the
 * flow confluence builds from the repo's local and remote flows, and posts each result to
 * loadMatchInfoLiveData. The nested factory lets ViewModelProvider pass the Id into the
 * constructor.
 */
package cn.ixvoro.ixvaren.ui.move

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.repository.flow.ConfluenceUtil.confluence
import cn.ixvoro.ixvaren.repository.match.MyMatchRepo

import com.dortaza.androidbasic.base.BaseViewModel

import kotlinx.coroutines.launch

class MoveDetailsViewModel(private val Id: Int) : BaseViewModel() {
    /**
     * 赛事简介
     */
    private val myMatchRepo = MyMatchRepo(Id)
    val loadMatchInfoLiveData = MutableLiveData<GetsaishiBean>()
    fun getHttp() {
        viewModelScope.launch {
            confluence(
                this@MoveDetailsViewModel,
                myMatchRepo.localMyMatchFlow,
                myMatchRepo.remoteMyMatchFlow(),
                errorMsgResId = R.string.http_network_error
            ).collect {
                // Null emissions are dropped, so observers keep the last non-null value; with
                // postValue, only the latest of several quick posts reaches them.
                if (it != null) {
                    loadMatchInfoLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * 创建MoveDetailsViewModel的Factory类
     */
    class MoveDetailsViewModelFactory(private val Id: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is ignored, and a MoveDetailsViewModel is returned through an
            // unchecked cast.
            return MoveDetailsViewModel(Id) as T
        }

    }
}
