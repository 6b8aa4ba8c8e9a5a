/*
 * Holds the country, province, city and district picked across the location-choice screens. Each
 * setter writes one name/code pair. Only setDistrict also updates districtSetLiveData, which is
 * true whenever the district name is non-null. clearChosenLocation resets every pair through the
 * setters, so observers also see false.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 地区选择（国家 -> 省 -> 市 -> 区）过程中已选的地区，作用域为 profile_navigation 导航图，
 * 各级选择页面共用一个实例
 */
class LocationChooseViewModel : ViewModel() {

    var countryName: String? = null
        private set
    var countryNumber: String? = null
        private set
    var provinceName: String? = null
        private set
    var provinceCode: Int? = null
        private set
    var cityName: String? = null
        private set
    var cityCode: Int? = null
        private set
    var districtName: String? = null
        private set
    var districtCode: Int? = null
        private set

    /**
     * 是否已选择区，区选定后才能保存
     */
    private val districtSetLiveData = MutableLiveData(false)

    /**
     * Exposes the district flag read-only; only setDistrict changes it.
     */
    fun getDistrictSetLiveData(): LiveData<Boolean> = districtSetLiveData

    fun setCountry(name: String?, number: String?) {
        countryName = name
        countryNumber = number
    }

    /**
     * Setting a province leaves city and district untouched; callers must clear lower levels
     * themselves.
     */
    fun setProvince(name: String?, code: Int?) {
        provinceName = name
        provinceCode = code
    }

    fun setCity(name: String?, code: Int?) {
        cityName = name
        cityCode = code
    }

    fun setDistrict(name: String?, code: Int?) {
        districtName = name
        districtCode = code
        // Only the name decides the flag: a name with a null code still counts as set.
        districtSetLiveData.value = name != null
    }

    /**
     * 清空已选的地区
     */
    fun clearChosenLocation() {
        setCountry(null, null)
        setProvince(null, null)
        setCity(null, null)
        // setDistrict runs last with null, so the flag emits false after the other levels are
        // cleared.
        setDistrict(null, null)
    }
}
