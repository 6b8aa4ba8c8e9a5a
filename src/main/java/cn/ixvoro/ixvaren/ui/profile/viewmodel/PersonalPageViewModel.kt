/*
 * Loads a user's profile-page data over HTTP and exposes each kind of result as a read-only
 * LiveData backed by a private mutable one. Each public method builds one EasyHttp GET or POST
 * request tied to the constructor's lifecycleOwner. Its listener writes the response's data field
 * into the matching stream by assigning value. The methods share no state beyond their own streams
 * and can be called in any order. Failures are handled per method: the career and blacklist
 * streams get null, the privacy-setting stream gets false, and the other streams keep their last
 * value.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.rpc.dto.BlackUser
import cn.ixvoro.ixvaren.rpc.dto.PersonalPageMatchCareer
import cn.ixvoro.ixvaren.rpc.dto.PersonalPageMatchPhoto
import cn.ixvoro.ixvaren.rpc.dto.PersonalUserBean
import cn.ixvoro.ixvaren.rpc.dto.PrivacyItem
import cn.ixvoro.ixvaren.rpc.dto.RunData
import cn.ixvoro.ixvaren.rpc.dto.UserPrivacyBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.PersonalApi

import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.GetRequest
import com.hjq.http.request.PostRequest

import okhttp3.Call

/**
 * The lifecycleOwner is kept for the view model's whole life and handed to every request as its
 * EasyHttp lifecycle.
 */
class PersonalPageViewModel(application: Application,private val lifecycleOwner: LifecycleOwner) :
    BaseAndroidViewModel(application) {


    private val _userLiveData = MutableLiveData<PersonalUserBean>()
    val userLiveData: LiveData<PersonalUserBean> = _userLiveData

    private val _matchCareerLiveData = MutableLiveData<PersonalPageMatchCareer>()
    val matchCareerLiveData: LiveData<PersonalPageMatchCareer> = _matchCareerLiveData

    private val _runData = MutableLiveData<RunData>()
    val runData: LiveData<RunData> = _runData

    private val _matchPhotoLiveData = MutableLiveData<PersonalPageMatchPhoto>()
    val matchPhotoLiveData: LiveData<PersonalPageMatchPhoto> = _matchPhotoLiveData

    private val _userPrivacy = MutableLiveData<List<UserPrivacyBean>>()
    val userPrivacy: LiveData<List<UserPrivacyBean>> = _userPrivacy

    private val _setUserPrivacy = MutableLiveData<Boolean>()
    val setUserPrivacy: LiveData<Boolean> = _setUserPrivacy

    private val _blackList = MutableLiveData<BlackUser>()
    val blackList: LiveData<BlackUser> = _blackList



    /**
     * The user id is sent as its decimal string form, as in every id-taking method here.
     */
    fun getPersonalUser(userId: Long) {
        EasyHttp.get (lifecycleOwner)
            .api (PersonalApi.getPersonalUserInfo(userId.toString()))
            .request (object : OnHttpListener<AppResponse<PersonalUserBean?>?> {
                override fun onHttpSuccess(result: AppResponse<PersonalUserBean?>?) {
                    // When the response or its data is null, nothing is published, so observers
                    // keep seeing the previous user.
                    result?.data?.let {
                        _userLiveData.value =it
                    }
                }

                // A failed request publishes nothing, so the last user stays in place.
                override fun onHttpFail(e: Exception?) {

                }
            })
    }

    /**
     * The page number is passed through unchanged, with no check on its range.
     */
    fun getMatchCareerList(page: Int,userId: Long) {
        EasyHttp.get (lifecycleOwner)
            .api (PersonalApi.getMatchCareerList(page,userId.toString()))
            .request (object : OnHttpListener<AppResponse<PersonalPageMatchCareer?>?> {
                override fun onHttpSuccess(result: AppResponse<PersonalPageMatchCareer?>?) {
                    // A successful response without data publishes null, which observers cannot
                    // tell apart from the failure case below.
                    _matchCareerLiveData.value = result?.data

                }

                override fun onHttpFail(e: Exception?) {
                    _matchCareerLiveData.value = null
                }
            })
    }

    /**
     * Unlike the other reads in this class, this one is sent as a POST request.
     */
    fun getRunRecordTotal(userId: Long) {
        EasyHttp.post (lifecycleOwner)
            .api (MatchApi.getRunTotal(userId.toString()))
            .request (object : OnHttpListener<AppResponse<RunData?>?> {
                override fun onHttpSuccess(result: AppResponse<RunData?>?) {
                    _runData.value = result?.data
                }

                // On failure the previously published run data stays visible.
                override fun onHttpFail(e: Exception?) {

                }

                // This only delegates to the listener's default end handling.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Success publishes the response data even when it is null; failure publishes nothing.
     */
    fun getMatchPhoto(userId: Long){
        EasyHttp.get (lifecycleOwner)
            .api (MatchApi.getMatchPhoto(userId.toString()))
            .request (object : OnHttpListener<AppResponse<PersonalPageMatchPhoto?>?> {
                override fun onHttpSuccess(result: AppResponse<PersonalPageMatchPhoto?>?) {
                    _matchPhotoLiveData.value = result?.data
                }

                override fun onHttpFail(e: Exception?) {

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * This request takes no user id, unlike the other reads.
     */
    fun getUserPrivacy() {
        EasyHttp.get (lifecycleOwner)
            .api (PersonalApi.getUserPrivacy())
            .request (object : OnHttpListener<AppResponse<List<UserPrivacyBean>?>?> {
                override fun onHttpSuccess(result: AppResponse<List<UserPrivacyBean>?>?) {
                    _userPrivacy.value = result?.data
                }

                // On failure the last privacy list is kept.
                override fun onHttpFail(e: Exception?) {

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * The item and its value must both be non-null. Otherwise the !! throws a NullPointerException
     * here, before any request is built. The switch is sent as its toString form.
     */
    fun setUserPrivacy(item: PrivacyItem?) {
        EasyHttp.post (lifecycleOwner)
            .api (PersonalApi.setUserPrivacy(
                item?.value!!,item.switch.toString()
            ))
            .request (object : OnHttpListener<AppResponse<Boolean?>?> {
                override fun onHttpSuccess(result: AppResponse<Boolean?>?) {
                    // Observers can receive null as well as true or false. A failed request
                    // publishes false.
                    _setUserPrivacy.value = result?.data
                }

                override fun onHttpFail(e: Exception?) {
                    _setUserPrivacy.value = false
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * The page is passed through unchanged; a failure and an empty success both publish null.
     */
    fun getBlackUserList(page: Int) {
        EasyHttp.get (lifecycleOwner)
            .api (PersonalApi.getBlackUserList(page))
            .request (object : OnHttpListener<AppResponse<BlackUser?>?> {
                override fun onHttpSuccess(result: AppResponse<BlackUser?>?) {
                    // A page without data publishes null, so observers still stop their spinners.
                    _blackList.value = result?.data
                }

                override fun onHttpFail(e: Exception?) {
                    _blackList.value = null
                }
            })
    }
}
