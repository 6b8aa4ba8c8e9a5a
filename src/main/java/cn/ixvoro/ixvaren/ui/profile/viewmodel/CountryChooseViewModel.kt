/*
 * Starts a single AMap location fix as soon as the view model is created. It reports Running, then
 * Success with an AddressResult or Failed, through locationStateLiveData. Separately it stores the
 * address the user picked; updateChooseInfo is the only writer. It signals through
 * addressChosenLiveData whether a country is set, and through adapterSelectedStateLiveData whether
 * the pick came from the list. onCleared stops and releases the location client. Every LiveData
 * write uses setValue, so these calls and the location callback must run on the main thread.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import timber.log.Timber

/**
 * 国家/地区选择：创建时单次定位（含逆地理信息），并保存当前选中的地址
 */
class CountryChooseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 定位状态
     */
    sealed class LocationState {
        /**
         * Set at the start of startLocation, before the client exists.
         */
        object Running : LocationState()
        object Failed : LocationState()
        /**
         * Carries the reverse-geocoded address of a successful fix.
         */
        data class Success(val result: AddressResult) : LocationState()
    }

    /**
     * 定位得到的地址，districtCode 为区县编码（adCode）
     */
    data class AddressResult(
        val country: String?,
        val province: String?,
        val city: String?,
        val district: String?,
        val districtCode: String?,
        val address: String?,
        val lat: String?,
        val lng: String?
    )

    /**
     * All choose fields stay null until updateChooseInfo is called. chooseDistrictCode is an Int
     * while AddressResult carries adCode as a String, so a located address must be parsed before
     * it is stored here.
     */
    var chooseCountry: String? = null
        private set
    var chooseProvince: String? = null
        private set
    var chooseCity: String? = null
        private set
    var chooseDistrict: String? = null
        private set
    var chooseDistrictCode: Int? = null
        private set

    /**
     * Has no value until init runs startLocation, which sets Running right away.
     */
    private val _locationStateLiveData = MutableLiveData<LocationState>()
    val locationStateLiveData: LiveData<LocationState> = _locationStateLiveData

    /**
     * 是否已选中地址（可保存）
     */
    private val _addressChosenLiveData = MutableLiveData(false)
    val addressChosenLiveData: LiveData<Boolean> = _addressChosenLiveData

    /**
     * 是否选中了列表中的国家（true 时隐藏定位地址的选中图标）
     */
    private val _adapterSelectedStateLiveData = MutableLiveData<Boolean>()
    val adapterSelectedStateLiveData: LiveData<Boolean> = _adapterSelectedStateLiveData

    /**
     * Created in startLocation, then released and nulled in onCleared.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Kept as one instance so exactly this object can be unregistered in onCleared.
     */
    private val locationListener = AMapLocationListener { location: AMapLocation? ->
        if (location != null && location.errorCode == AMapLocation.LOCATION_SUCCESS) {
            _locationStateLiveData.value = LocationState.Success(
                AddressResult(
                    country = location.country,
                    province = location.province,
                    city = location.city,
                    district = location.district,
                    districtCode = location.adCode,
                    address = location.address,
                    lat = location.latitude.toString(),
                    lng = location.longitude.toString()
                )
            )
        } else {
            // The message is null-safe, so a null location logs "null null".
            Timber.i("location failed: ${location?.errorCode} ${location?.errorInfo}")
            _locationStateLiveData.value = LocationState.Failed
        }
    }

    /**
     * The init block must stay below the property declarations: Kotlin runs initializers in
     * textual order, and startLocation reads the LiveData and the listener.
     */
    init {
        startLocation()
    }

    private fun startLocation() {
        _locationStateLiveData.value = LocationState.Running
        try {
            val option = AMapLocationClientOption()
            // setNeedAddress makes the fix include country, province, city, district, adCode and
            // address. setOnceLocation limits the client to a single fix.
            option.setNeedAddress(true)
            option.setOnceLocation(true)
            // Any exception while building or starting the client is caught below and reported as
            // Failed.
            locationClient = AMapLocationClient(getApplication()).apply {
                setLocationOption(option)
                setLocationListener(locationListener)
                // Inside apply this startLocation resolves to the client's own method, not to this
                // view model's, so it does not recurse.
                startLocation()
            }
        } catch (e: Exception) {
            Timber.e(e)
            _locationStateLiveData.value = LocationState.Failed
        }
    }

    /**
     * Whether the pick came from the country list rather than the located address.
     */
    fun updateAdapterChooseState(selected: Boolean) {
        _adapterSelectedStateLiveData.value = selected
    }

    /**
     * 更新选中的地址；不传参数时清空选择
     */
    fun updateChooseInfo(
        country: String? = null,
        province: String? = null,
        city: String? = null,
        district: String? = null,
        districtCode: Int? = null
    ) {
        // All five fields are overwritten together. A call with no arguments clears them all and
        // emits false.
        chooseCountry = country
        chooseProvince = province
        chooseCity = city
        chooseDistrict = district
        chooseDistrictCode = districtCode
        // Only country decides: a country with null province, city and district still emits true.
        _addressChosenLiveData.value = country != null
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the fix, unregisters the listener, then destroys the client. Nulling it afterwards
        // drops the last reference.
        locationClient?.apply {
            stopLocation()
            unRegisterLocationListener(locationListener)
            onDestroy()
        }
        locationClient = null
    }
}
