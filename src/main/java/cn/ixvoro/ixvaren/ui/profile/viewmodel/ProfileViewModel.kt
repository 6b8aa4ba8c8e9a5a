/*
 * Backs the profile screens. It mirrors user fields held by UserRepository as read-only LiveData
 * and forwards edits and uploads to UserRepository and AvatarModifyManager in viewModelScope
 * coroutines. Profile panels (ShuoShuo, SaiShi, QianBao, friend counts, menu buttons, devices,
 * match message counts) are fetched through EasyHttp requests tied to a caller's LifecycleOwner.
 * The avatar stream is a mediator that merges the repository's stored avatar with upload results,
 * so a successful upload is written back through the repository. Login-related methods write flags
 * into EasyStorer and MMKV, and logout resets them.
 */
package cn.ixvoro.ixvaren.ui.profile.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.model.user.MineButtonItemBean
import cn.ixvoro.ixvaren.repository.UserRepository
import cn.ixvoro.ixvaren.rpc.AvatarModifyManager
import cn.ixvoro.ixvaren.rpc.dto.GrQianBaoEntity
import cn.ixvoro.ixvaren.rpc.dto.GrSaiShiEntity
import cn.ixvoro.ixvaren.rpc.dto.ImInfoEntity
import cn.ixvoro.ixvaren.rpc.dto.MatchManageMsgCountEntity
import cn.ixvoro.ixvaren.rpc.dto.PhotoBean
import cn.ixvoro.ixvaren.rpc.dto.ShuoShuoEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.PersonalApi
import cn.ixvoro.ixvaren.ui.chatFriends.bean.FriendFollowFansNumBean
import cn.brimetec.chat.app.login.LoginUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.base.BaseAndroidViewModel
import com.dortaza.androidbasic.entity.UsersCertificationEntity
import com.dortaza.androidbasic.util.CacheFileUtil
import com.dortaza.net.AppResponse
import com.dortaza.net.ResponseResult
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

/**
 * Takes the Application so that the repository and the JPush lookup in updateRegistrationID get an
 * app-wide context instead of an Activity.
 */
class ProfileViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val userRepository = UserRepository(application)
    /**
     * updateRemoteAvatar, updateRemoteAvatars, addMatchNotice and uploadMapScreenshot all use this
     * one instance. Its uploadResultLiveData is the source observed in init.
     */
    private val avatarModifyManager = AvatarModifyManager()

    private val _avatarMediaData = MediatorLiveData<String>()
    /**
     * The liveData builder runs only while observed, and emitSource relays the private mediator.
     * The mediator therefore stays the only writer of avatar values.
     */
    val avatarLiveData: LiveData<String> = liveData { emitSource(_avatarMediaData) }
    /**
     * Each field from here down to exclusiveGroupAuth relays one repository LiveData unchanged.
     * Because they are read-only, changes go through the update methods further down.
     */
    val nicknameLiveData: LiveData<String> = liveData { emitSource(userRepository.nicknameData) }
    val idNumLiveData: LiveData<String> = liveData { emitSource(userRepository.idNumData) }
    val realNameLiveData: LiveData<String> = liveData { emitSource(userRepository.realNameData) }
    val idTypeLiveData: LiveData<Int> = liveData { emitSource(userRepository.idTypeData) }
    val appIdLiveData: LiveData<String> = liveData { emitSource(userRepository.appIdData) }
    val heightLiveData: LiveData<String> = liveData { emitSource(userRepository.heightData) }
    val weightLiveData: LiveData<String> = liveData { emitSource(userRepository.weightData) }
    val genderLiveData: LiveData<Int> = liveData { emitSource(userRepository.genderData) }
    val hasLoginLiveData: LiveData<Boolean> = liveData { emitSource(userRepository.hasLogin) }
    val mobileLiveData: LiveData<String> = liveData { emitSource(userRepository.mobileData) }
    val oldMobileLiveData: LiveData<String> = liveData { emitSource(userRepository.oldMobileData) }
    val emailHideLiveData: LiveData<String> = liveData { emitSource(userRepository.emailHideData) }
    val authTokenLiveData: LiveData<String> = liveData { emitSource(userRepository.tokenData) }
    val locationLiveData: LiveData<String> = liveData { emitSource(userRepository.locationData) }
    val userIdLiveData: LiveData<Long> = liveData { emitSource(userRepository.userIdData) }
    val facePhotoLiveData: LiveData<String> = liveData { emitSource(userRepository.facePhotoData) }

    val openId: LiveData<String> = liveData { emitSource(userRepository.openIdData) }
    val itraId: LiveData<String> = liveData { emitSource(userRepository.itraIdData) }
    val firstName: LiveData<String> = liveData { emitSource(userRepository.firstNameData) }
    val lastName: LiveData<String> = liveData { emitSource(userRepository.lastNameData) }
    val game_manage_auth: LiveData<Int> = liveData { emitSource(userRepository.game_manage_auth) }
    val hot_group_auth: LiveData<Int> = liveData { emitSource(userRepository.hot_group_auth) }
    val exclusiveGroupAuth: LiveData<Int> = liveData { emitSource(userRepository.exclusiveGroupAuth) }

    /**
     * Internal rather than private, so code in the same module can set fkey directly as well as
     * uploadMapScreenshot.
     */
    internal val _fkey = MutableLiveData<String>()
    val fkey: LiveData<String> = _fkey

    private val _shuoShuoData = MutableLiveData<ShuoShuoEntity>()
    val shuoShuoData: LiveData<ShuoShuoEntity> = _shuoShuoData

    private val _saiShiData = MutableLiveData<GrSaiShiEntity>()
    val saiShiData: LiveData<GrSaiShiEntity> = _saiShiData

    private val _qianBaoData = MutableLiveData<GrQianBaoEntity>()
    val qianBaoData: LiveData<GrQianBaoEntity> = _qianBaoData

    private val _friendNumData = MutableLiveData<FriendFollowFansNumBean>()
    val friendNumData: LiveData<FriendFollowFansNumBean> = _friendNumData

    /**
     * Holds the menu buttons already split into pages of at most eight; see getMinePageButton.
     */
    private var _mineButtonItemList = MutableLiveData<List<List<MineButtonItemBean>>>()
    val mineButtonItemList: LiveData<List<List<MineButtonItemBean>>> = _mineButtonItemList

    private var _deviceList = MutableLiveData<List<BindingEquipmentEntity>>()
    val deviceList: LiveData<List<BindingEquipmentEntity>> = _deviceList

    /**
     * Never set in this class. addMatchNotice hands the holder to
     * AvatarModifyManager.uploadMatchNotices, which reports through it.
     */
    private val _manageNoticeResultLiveData = MutableLiveData<AvatarModifyManager.UploadResult>()

    val manageNoticeResultLiveData: LiveData<AvatarModifyManager.UploadResult> =
        _manageNoticeResultLiveData

    /**
     * Shared by wxBind and wxCheckUserBind, so an observer cannot tell which of the two calls
     * produced a value.
     */
    private val _isSuccess = MutableLiveData<Boolean>()
    val isSuccess: LiveData<Boolean> = _isSuccess

    private val _matchManageMsgCountData = MutableLiveData<MatchManageMsgCountEntity>()
    val matchManageMsgCountData: LiveData<MatchManageMsgCountEntity> = _matchManageMsgCountData

    init {
        // Copies every stored avatar value from the repository straight into the mediator.
        _avatarMediaData.addSource(userRepository.avatarData) {
            _avatarMediaData.value = it
        }
        // A successful upload does not set the mediator here. It passes the uploaded result to
        // updateLocalAvatar for persisting. Every other UploadResult is ignored.
        _avatarMediaData.addSource(avatarModifyManager.uploadResultLiveData) {
            when (it) {
                is AvatarModifyManager.UploadResult.Success -> {
                    updateLocalAvatar(it.result)
                }

                else -> Unit
            }
        }
    }

    /**
     * Posts true on Success, and false plus a toast of the server's errorInfo on Failed. Any other
     * ResponseResult leaves isSuccess as it was. postValue is used so the update is safe from any
     * dispatcher.
     */
    fun wxBind(app_id: String, open_id: String) {
        viewModelScope.launch {
            val result = userRepository.wxBind(app_id, open_id)
            if (result is ResponseResult.Success) {
                _isSuccess.postValue(true)
            } else if (result is ResponseResult.Failed) {
                _isSuccess.postValue(false)
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }

    /**
     * Follows the same reporting contract as wxBind, but checks with a code instead of an open_id.
     */
    fun wxCheckUserBind(app_id: String, code: String) {
        viewModelScope.launch {
            val result = userRepository.wxCheckUserBind(app_id,code)
            if (result is ResponseResult.Success) {
                _isSuccess.postValue(true)
            } else if (result is ResponseResult.Failed) {
                _isSuccess.postValue(false)
                ToastUtils.showShort(result.exception.errorInfo)
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            // On failure or null data nothing is written, so previously cached values remain in
            // EasyStorer and MMKV.
            val user = userRepository.loadUserInfo()
            if (user is ResponseResult.Success) {
                val result = user.data
                result?.let { it ->
                    EasyStorer.put("email_hide",it.email_hide)
                    EasyStorer.put("mobile",it.mobile)
                    // The cached certification entity is rebuilt from the profile with status
                    // forced to 1, whatever is_auth_name says. A later usersCertification call
                    // overwrites it with the server's status.
                    val us = UsersCertificationEntity()
                    us.real_name = it.real_name
                    us.id_num = it.id_num
                    us.id_num_1 = it.id_num_1
                    us.status = 1
                    us.id_type = it.id_type
                    MMKV.defaultMMKV().encode("UsersCertificationEntity",us)
                    // 未实名认证时，两项证件号都已填写也视为状态 3
                    if (it.is_auth_name == 0) {
                        if (!it.id_num.isNullOrEmpty() && !it.id_num_1.isNullOrEmpty()) {
                            EasyStorer.put("RealNameStatus",3)
                        } else {
                            EasyStorer.put("RealNameStatus",1)
                        }
                    } else {
                        EasyStorer.put("RealNameStatus",3)
                    }
                    // Only exactly 1 counts as submitted. So is_auth_name 2 stores RealNameStatus
                    // 3 but isRealNameSubmitted false.
                    EasyStorer.put("isRealNameSubmitted",it.is_auth_name==1)
                    EasyStorer.put("userId",it.user_id)
                    EasyStorer.put("game_manage_auth",it.game_manage_auth)
                    EasyStorer.put("hot_group_auth",it.hot_group_auth)
                    EasyStorer.put("EXCLUSIVE_GROUP_AUTH",it.exclusive_group_auth)
                    // Repository persistence runs last, after all EasyStorer and MMKV keys above
                    // are written.
                    userRepository.persistUserInfo(it)
                }
            }
        }
    }

    /**
     * 野火IM登录
     */
    fun imInfo(context: Context) {
        viewModelScope.launch {
            // Only Success with non-null data starts the IM login. Every other result is dropped
            // without logging or a toast.
            when (val imInfoEntity: ResponseResult<ImInfoEntity?> = userRepository.imInfo()) {
                is ResponseResult.Success -> {
                    LogUtils.i("tadkasldkasld:::::" + imInfoEntity.data)
                    if (imInfoEntity.data != null) {
                        // Passes the response's username and `super` fields to the login call,
                        // together with the caller's context.
                        LoginUtil().loginWithSms(
                            context,
                            imInfoEntity.data?.username,
                            imInfoEntity.data?.`super`
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 拿用户认证状态
     */
    fun usersCertification() {
        viewModelScope.launch {
            // This call and loadUserInfo write the same MMKV key and RealNameStatus. Whichever
            // coroutine finishes last decides the cached values.
            val iuc = userRepository.usersCertification();
            if (iuc is ResponseResult.Success) {
                val result = iuc.data
                result?.let {
                    MMKV.defaultMMKV().encode("UsersCertificationEntity",result)
                    EasyStorer.put("RealNameStatus",result.status)
                }
            }
        }
    }

    /**
     * 上传用户头像，参数是一个本地头像路径
     */
    fun updateRemoteAvatar(path: String) {
        // Runs on IO and returns nothing. Any Success the manager reports through
        // uploadResultLiveData is handled by the source added in init.
        viewModelScope.launch(Dispatchers.IO) {
            avatarModifyManager.uploadAvatar(path, mExecutor)
        }
    }

    /**
     * 批量上传图片
     */
    fun updateRemoteAvatars(paths: List<PhotoBean>, text: String) {
        // Not cancelled with the ViewModel: the feedback screen closes right after calling this.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            // toMutableList makes a fresh list, so the manager can change its copy without
            // touching the caller's list.
            avatarModifyManager.uploads(paths.toMutableList(), mExecutor,text)
        }
    }

    /**
     * 上传比赛通知照片
     */
    fun addMatchNotice(paths: List<PhotoBean>, text: String,game_id:String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Results reach manageNoticeResultLiveData, because the private holder itself is
            // handed to the manager. The photo list is copied first, as in updateRemoteAvatars.
            avatarModifyManager.uploadMatchNotices(paths.toMutableList(), mExecutor,text,game_id,_manageNoticeResultLiveData)
        }
    }

    /**
     * 上传地图截屏
     */
    fun uploadMapScreenshot(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The key is returned directly on the IO thread. setValue must run on the main thread,
            // which is why a second coroutine on Dispatchers.Main assigns it.
            val it = avatarModifyManager.uploadMapScreenshot(path,mExecutor)
            viewModelScope.launch(Dispatchers.Main) {
                _fkey.value = it
            }
        }
    }

    /**
     * 头像上传成功后，更新用户头像
     */
    private fun updateLocalAvatar(value: String) {
        // Called only from the Success branch of the upload source in init.
        viewModelScope.launch {
            userRepository.updateLocalAvatar(value)
        }
    }

    /**
     * 上传用户信息之 姓名
     */
    fun updateRealName(value: String) {
        // This and the single-field update methods below are fire-and-forget. Whatever the
        // repository returns is discarded, and no failure is reported from here.
        viewModelScope.launch {
            userRepository.updateRealName(value)
        }
    }

    /**
     * 上传用户信息之 证件号码
     */
    fun updateIdNum(value: String) {
        viewModelScope.launch {
            userRepository.updateIdNum(value)
        }
    }

    /**
     * 上传用户信息之证件类型
     */
    fun updateIDType(value: Int) {
        viewModelScope.launch {
            userRepository.updateIdType(value)
        }
    }

    /**
     * 上传用户信息之昵称
     */
    fun updateNickName(name: String) {
        viewModelScope.launch {
            userRepository.updateNickname(name)
        }
    }

    /**
     * 上传用户信息之APPid
     */
    fun updateAppId(id: String) {
        viewModelScope.launch {
            userRepository.updateAppId(id)
        }
    }

    /**
     * 上传用户信息之性别
     */
    fun updateGender(gender: Int) {
        viewModelScope.launch {
            userRepository.updateGender(gender)
        }
    }

    /**
     * 上传用户信息之 ITRA ID
     */
    fun updateItra(itra_id: String) {
        viewModelScope.launch {
            userRepository.updateITRA(itra_id)
        }
    }

    /**
     * 上传用户信息之 first_name last_name，传给仓库时顺序相反。
     */
    fun updateFirstAndLast(first_name: String, last_name: String) {
        viewModelScope.launch {
            userRepository.updateEnglishName(last_name, first_name)
        }
    }

    /**
     * 极光推送，RegistrationId
     */
    fun updateRegistrationID() {
        viewModelScope.launch(Dispatchers.IO) {
            // Polls up to five times, one second apart, because the id can be null or empty right
            // after JPush starts. In the worst case it waits about five seconds and then gives up
            // without uploading.
            for (i in 0 until 5) {
                delay(1000)

                val registrationID =
                    JPushInterface.getRegistrationID(getApplication())
                if (registrationID.isNotNullOrEmpty()) {
                    userRepository.updateRegistrationID(registrationID)
                    // Stops after the first non-empty id, so each call uploads it at most once.
                    break
                }
            }
        }
    }

    /**
     * 上传用户信息之身高
     */
    fun updateHeight(height: String) {
        viewModelScope.launch {
            userRepository.updateHeight(height)
        }
    }

    /**
     * 上传用户信息之体重
     */
    fun updateWeight(weight: String) {
        viewModelScope.launch {
            userRepository.updateWeight(weight)
        }
    }

    /**
     * 上传用户信息之修改手机号
     * @param mobile
     */
    fun updateMobile(mobile: String) {
        viewModelScope.launch {
            userRepository.updateMobile(mobile)
        }
    }

    /**
     * 上传用户信息之位置
     */
    fun updateLocation(
        country: String, province: String? = null, city: String? = null,
        district: String? = null, provinceCode: Int? = null, cityCode: Int? = null,
        districtCode: Int? = null
    ) {
        // The optional parts default to null and are forwarded unchanged. A country-only call
        // therefore sends null for every province, city and district field and code.
        viewModelScope.launch {
            userRepository.updateLocation(
                country,
                province,
                city,
                district,
                provinceCode,
                cityCode,
                districtCode,
            )
        }
    }

    /**
     * 获取上传用户头像
     */
    fun getMyFacePhoto() {
        viewModelScope.launch {
            userRepository.getMyFacePhoto()
        }
    }

    /**
     * 退出登录
     */
    fun logout(isAgreePrivacy: Boolean = true) {
        // Clears the repository's login info first, then the process-wide flags below.
        viewModelScope.launch {
            /**
             * 清除用户登录信息
             */
            userRepository.removeUserLoginInfo()
            /**
             * 清除该进程下的所有缓存
             */
            EasyStorer.put("RealNameStatus", 1)
            // RealNameStatus has just been reset to 1, the value loadUserInfo writes for an
            // unverified user without both id numbers. Dropping isRealNameSubmitted lets the next
            // account start from that state.
            EasyStorer.remove("isRealNameSubmitted")
            EasyStorer.put("isOpenRealNameDialog", false)
            SharePreferenceUtils.putBool(
                Utils.getApp(),
                "KeyIsEnableKeepAlive", false
            )

            CacheFileUtil.clearAll(this)
            MobclickAgent.onProfileSignOff()
            // Passing false skips re-initialising the verification SDK.
            if (isAgreePrivacy) {
                CustomApp.sInstance.initVerificationSDK()
            }
        }
    }

    /**
     * 说说
     */
    @SuppressLint("CheckResult", "AutoDispose")
    fun getShuoShuo(remark: String?, lifecycleOwner: LifecycleOwner) {
        // The request is bound to lifecycleOwner through EasyHttp. Failures are swallowed, and
        // null data leaves shuoShuoData unchanged. setValue is used, so the callback must run on
        // the main thread.
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getSubmitShuoShuo(remark))
            .request(object : OnHttpListener<AppResponse<ShuoShuoEntity>> {
                override fun onHttpSuccess(result: AppResponse<ShuoShuoEntity>?) {
                    if (null != result)
                        result.data?.let {
                            _shuoShuoData.value = it
                        }
                }

                override fun onHttpFail(e: java.lang.Exception?) {}

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun getSheZhiShuoShuo(remark: String?, lifecycleOwner: LifecycleOwner) {
        // Sends the same request as getShuoShuo. On non-null data it also shows a toast and
        // finishes the activity that is on top when the response arrives, which is not necessarily
        // the caller's.
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getSubmitShuoShuo(remark))
            .request(object : OnHttpListener<AppResponse<ShuoShuoEntity>> {
                override fun onHttpSuccess(result: AppResponse<ShuoShuoEntity>?) {
                    if (null != result) {
                        result.data?.let {
                            _shuoShuoData.value = it
                            ToastUtils.showShort("设置成功")
                            ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 赛事参与统计
     */
    @SuppressLint("CheckResult", "AutoDispose")
    fun getSaiShi(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getSaiShi())
            .request(object : OnHttpListener<AppResponse<GrSaiShiEntity?>> {
                override fun onHttpSuccess(result: AppResponse<GrSaiShiEntity?>?) {
                    // Unlike the other fetches, this one also assigns null data, which clears
                    // saiShiData.
                    _saiShiData.value = result?.data
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }

            })
    }


    @SuppressLint("CheckResult", "AutoDispose")
    fun getFriendFollowFans(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getFriendFollowFans())
            .request(object : OnHttpListener<AppResponse<FriendFollowFansNumBean>> {
                override fun onHttpSuccess(result: AppResponse<FriendFollowFansNumBean>?) {
                    if (null != result) {
                        result.data?.let {
                            _friendNumData.value = it
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {

                }
            })
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun getQianBao(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getQianBao())
            .request(object : OnHttpListener<AppResponse<GrQianBaoEntity>> {
                override fun onHttpSuccess(result: AppResponse<GrQianBaoEntity>?) {
                    if (null != result) {
                        result.data?.let {
                            _qianBaoData.value = it
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun getMinePageButton(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.getMinePageButton())
            .request(object : OnHttpListener<AppResponse<List<MineButtonItemBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<MineButtonItemBean>>?) {
                    if (null != result) {
                        result.data?.let {
                            // Pages of eight: 19 buttons become lists of 8, 8 and 3. An empty list
                            // yields no pages at all.
                            this@ProfileViewModel._mineButtonItemList.value = it.chunked(8)
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun getDeviceList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getEquipList())
            .request(object : OnHttpListener<AppResponse<List<BindingEquipmentEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<BindingEquipmentEntity>>?) {
                    if (null != result) {
                        result.data?.let {
                            // Only devices whose has equals 1 are kept. For example, flags 1, 0, 1
                            // leave two devices.
                            this@ProfileViewModel._deviceList.value = it.filter { it.has == 1 }
                        }
                    }
                }
                override fun onHttpFail(e: java.lang.Exception?) {}
            })
    }

    fun getWhetherLeague(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getEquipList())
            .request(object : OnHttpListener<AppResponse<List<BindingEquipmentEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<BindingEquipmentEntity>>?) {
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }

    fun getMatchManageMsgCount(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(PersonalApi.MatchManageMsgCount())
            .request(object : OnHttpListener<AppResponse<MatchManageMsgCountEntity>> {
                override fun onHttpSuccess(result: AppResponse<MatchManageMsgCountEntity>?) {
                    // A null response or null data leaves the previous count in place.
                    result?.data?.let {
                        _matchManageMsgCountData.value = it
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                }
            })
    }
}
