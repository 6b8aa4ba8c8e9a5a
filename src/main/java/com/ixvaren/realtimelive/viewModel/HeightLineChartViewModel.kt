/*
 * Feeds an elevation line chart and tracks where the current position sits on it. getTotalData
 * turns a coordinate list into chart entries keyed by list index, and writes that index into each
 * coordinate's x so later points can be mapped back to a chart position. Positions arrive either
 * as EventBus coordinate lists, matched by exact height, latitude and longitude, or as location
 * fixes, matched by nearest distance, and both publish to firstXYLiveData. Matching searches
 * totalData, so getTotalData must run first.
 */
package com.ixvaren.realtimelive.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.dortaza.androidbasic.base.BaseViewModel
import com.github.mikephil.charting.data.Entry
import com.ixvaren.realtimelive.rpc.dto.Coordinate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeightLineChartViewModel:BaseViewModel() {

    /**
     * Y是海拔，X是其实是index，但是使用海拔数据会造成海拔相同的重复情况
     */
    private  val totalXYListData:MutableList<Entry> = mutableListOf()

    private val _firstXYLiveData: MutableLiveData<List<Coordinate>> = MutableLiveData()
    /**
     * 当前点的坐标位置，由getPointPosition得到
     */
    val firstXYLiveData: LiveData<List<Coordinate>>
        get() = _firstXYLiveData

    private val _totalXYLiveData: MutableLiveData<List<Entry>> = MutableLiveData()
    /**
     * 全部的绘制点
     */
    val totalXYLiveData: LiveData<List<Entry>>
        get() = _totalXYLiveData

    private val _fixedPointXYLiveData: MutableLiveData<List<Coordinate>> = MutableLiveData()
    /**
     * 中间设置的CP点
     */
    val fixedPointXYLiveData: LiveData<List<Coordinate>>
        get() = _fixedPointXYLiveData

    /**
     * 原始坐标数据，用于匹配点的位置
     */
    private var totalData:MutableList<Coordinate> = mutableListOf()

    //region Event Bus
    init {
        // The guard avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }
    //endregion


    //region ----------------内容获取，解析相关

    /**
     * 把需要显示在图表的数据转换成X坐标集合
     * X不能用海拔来代替，如果出现海拔重复的情况会造成判断错乱
     */
    fun getTotalData(data:List<Coordinate>){
        // Both lists are rebuilt from scratch, so each call replaces the previous track, and an
        // empty input publishes an empty chart.
        totalData.clear()
        totalXYListData.clear()
        data.forEachIndexed { index, coordinate ->
            coordinate?.let {
                // X is the position in the input, so the third coordinate becomes Entry(2, its
                // height), and equal heights still get distinct X values.
                totalXYListData.add(Entry(index.toFloat(),it.height))
                // Writing the index into the coordinate lets getPointPosition copy it onto
                // matching incoming points later.
                it.x = index
                totalData.add(coordinate)
            }
        }
        //把数据通知给MPLineChart
        viewModelScope.launch(Dispatchers.Main) {
            _totalXYLiveData.value = totalXYListData
        }
    }

    /**
     * 设置CP坐标点
     */
    fun setCPPoints(data:List<Coordinate>){
        // The value is assigned directly, so this must be called on the main thread.
        _fixedPointXYLiveData.value = data
    }

    //region Event Bus

    /**
     * 通过EventBus拿到点的XY坐标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPointPosition(data:List<Coordinate>){
        //需要把原始数据的海拔数据转一下，通过点坐标和海拔相同的点
        totalData.forEach { item ->
            data.forEach { item2 ->
                if (item2.height == item.height
                    && (item2.latitude == item.latitude) && (item2.longitude == item.longitude)){
                    // The incoming point takes the stored point's index only on exact float
                    // equality of all three fields, and a point with no match keeps its existing
                    // x.
                    item2.x = item.x
                }
            }
        }
        // The list is published even when none of its points matched.
        _firstXYLiveData.value = data

    }

    /**
     * 通过高德定位服务拿到坐标，拿到的是个实时的动态数据，找出距离最近的点并显示
     */
    fun getPointPosition(data:AMapLocation){
        // Any exception from the search is printed and swallowed, and firstXYLiveData then stays
        // unchanged.
        try {
            //找出距离最近的点，遇到比当前最近点远但在limitErrorLevel内的点时停止查找
            var lastDistance = 1000.0f
            val limitErrorLevel = 20.0f
            var validLocation = false
            var willAddData: Coordinate?=null
            for (item in totalData) {
                val dis = AMapUtils.calculateLineDistance(
                    LatLng(item.latitude.toDouble(), item.longitude.toDouble()),
                    LatLng(data.latitude, data.longitude)
                )
                // For example, with distances 50, 30, 15 and then 18, the 15 m point is kept and
                // the loop stops at 18 because 18 is within the 20 m limit. If the fourth distance
                // were 25, the search would go on.
                if (dis < lastDistance) {
                    lastDistance = dis
                    validLocation = true
                    willAddData = item
                } else if (dis <= limitErrorLevel) {
                    break
                }
            }

            // This is true only when at least one stored point was closer than 1000 metres.
            if (validLocation) {
                //把数据通知给MPLineChart
                willAddData?.let {
                    _firstXYLiveData.value = listOf(it)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }
    //endregion

    //endregion


    class HeightLineChartFactory: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory returns a HeightLineChartViewModel whatever
            // class is requested.
            return HeightLineChartViewModel() as T
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This pairs with the registration in init, so the event bus stops delivering to a cleared
        // model.
        EventBus.getDefault().unregister(this)
    }
}
