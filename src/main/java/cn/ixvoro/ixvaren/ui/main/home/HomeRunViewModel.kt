/*
 * Holds paging and refresh state for a home list as LiveData, with a page index that wraps around
 * totalPage. previousPage and nextPage step from the current index (null counts as 0) and pass the
 * result to updatePageIndex, which keeps it inside 0 until totalPage minus 1.
 */
package cn.ixvoro.ixvaren.ui.main.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.RecentMatch

class HomeRunViewModel :ViewModel(){

    val pageIndex = MutableLiveData<Int>()
    val isRefreshData = MutableLiveData<Int>()
    //总页数
    var totalPage:Int = 2
    //列表元素总数
    var pageNumber = MutableLiveData<Int>()
    //近期赛事列表
    val recentMatchList:MutableList<RecentMatch> = mutableListOf()

    fun updateRefreshData(data:Int){
        isRefreshData.value = data
    }

    fun pageNumberValue() = pageNumber.value

    fun setPageNumber(value:Int){
        pageNumber.value = value
    }

    /**
     * 获取当前刷新状态
     */
    fun getRefreshData() = isRefreshData.value

    /**
     * With totalPage 2, nextPage from 1 asks for 2 and lands on 0, and previousPage from 0 asks
     * for -1 and lands on 1. Any other out-of-range value, such as -2 or 5, also resets to 0.
     */
    fun updatePageIndex(pageIndex:Int):Boolean{
        //最后一页从0开始数
        return if (pageIndex in 0..<totalPage){
            this.pageIndex.value = pageIndex
            true
        }else if (pageIndex == -1){
            //上一页加载到第一页时index为-1，此时跳到末尾
            this.pageIndex.value = totalPage-1
            true
        }else{
            //下一页加载到末尾页时index大于totalPage，此时跳回到第一页
            this.pageIndex.value = 0
            true
        }
    }

    fun previousPage(): Boolean = updatePageIndex((this.pageIndex.value ?: 0) - 1)


    fun nextPage(): Boolean = updatePageIndex((this.pageIndex.value ?: 0) + 1)

}
