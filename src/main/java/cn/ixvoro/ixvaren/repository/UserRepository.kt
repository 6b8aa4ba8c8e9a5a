/*
 * Keeps the signed-in user's session and profile data. It calls the auth and user HTTP services
 * through one response executor and mirrors results into two Preferences DataStores and into
 * EasyStorer entries. The auth store holds phone, user id and token. The profile store holds
 * everything else, and each field is exposed as LiveData that falls back to a default when its key
 * is absent. Login and fetch calls only return the server result; persistAuthInfo and
 * persistUserInfo are what store it. Several update methods write locally only after a
 * ResponseResult.Success, some setters write with no request, and removeUserLoginInfo wipes both
 * stores.
 */
package cn.ixvoro.ixvaren.repository

import android.app.Application
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.asLiveData
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.AuthService
import cn.ixvoro.ixvaren.rpc.UserService
import cn.ixvoro.ixvaren.rpc.dto.User
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponseExecutor
import com.dortaza.net.ResponseResult
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import kotlinx.coroutines.flow.map
import priv.songxusheng.easystorer.EasyStorer

/**
 * Uses the Application only to open the two DataStores; the executor and both service clients
 * belong to each instance.
 */
class UserRepository(context: Application) {
    companion object {
        private const val TAG = "UserRepository"

        /**
         * Each name string is the persisted identifier, so renaming one leaves values saved under
         * the old name unreadable. KEY_PHONE, KEY_USER_ID and KEY_TOKEN live in the auth store and
         * all other keys in the profile store.
         */
        internal val KEY_PHONE = stringPreferencesKey(name = "phone")
        internal val KEY_USER_ID = longPreferencesKey(name = "user_id")
        internal val KEY_TOKEN = stringPreferencesKey(name = "api_token")
        internal val KEY_ID_NUM = stringPreferencesKey(name = "id_num")
        internal val ID_TYPE = intPreferencesKey(name = "id_type")
        internal val REAL_NAME = stringPreferencesKey(name = "real_name")
        internal val KEY_AVATAR = stringPreferencesKey(name = "avatar")
        internal val KEY_APP_ID = stringPreferencesKey(name = "app_id")
        internal val KEY_NICK_NAME = stringPreferencesKey(name = "nick_name")
        /**
         * Height and weight are string keys, so updateHeight and updateWeight store the caller's
         * text exactly as it was sent.
         */
        internal val KEY_HEIGHT = stringPreferencesKey(name = "height")
        internal val KEY_WEIGHT = stringPreferencesKey(name = "weight")
        internal val KEY_GENDER = intPreferencesKey(name = "gender")
        internal val KEY_MOBILE = stringPreferencesKey(name = "mobile")
        internal val KEY_OLD_MOBILE = stringPreferencesKey(name = "old_mobile")
        internal val KEY_EMAIL_HIDE = stringPreferencesKey(name = "email_hide")
        internal val KEY_LOCATION = stringPreferencesKey(name = "location")
        internal val KEY_FACE_PHOTO = stringPreferencesKey(name = "face_photo")
        internal val KEY_OPEN_ID = stringPreferencesKey(name = "open_id")
        internal val KEY_ITRA_ID = stringPreferencesKey(name = "itra_id")
        internal val KEY_FIRST_NAME = stringPreferencesKey(name = "first_name")
        internal val KEY_LAST_NAME = stringPreferencesKey(name = "last_name")
        internal val KEY_GAME_MANAGE_AUTH = intPreferencesKey(name = "game_manage_auth")
        internal val HOT_GROUP_AUTH = intPreferencesKey(name = "hot_group_auth")
        internal val EXCLUSIVE_GROUP_AUTH = intPreferencesKey(name = "exclusive_group_auth")
    }

    /**
     * Every network method below goes through this executor, which returns a ResponseResult.
     */
    private val executor = AppResponseExecutor()

    private val authService = ApiClient.createService(AuthService::class.java)
    private val userService = ApiClient.createService(UserService::class.java)

    /**
     * Only this store feeds hasLogin, tokenData and userIdData, so clearing it alone is enough to
     * report the user as logged out.
     */
    internal val userAuthDataStore: DataStore<Preferences> =
        DataStoreFactory.creteAuthStore(context)
    private val userProfileDataStore = DataStoreFactory.createUserDataStore(context)

    /**
     * Reads KEY_PHONE from the auth store, not KEY_MOBILE from the profile store.
     */
    val userNameData =
        userAuthDataStore.data.map { preferences ->
            preferences[KEY_PHONE] ?: ""
        }.asLiveData()

    val tokenData =
        userAuthDataStore.data.map { preferences ->
            preferences[KEY_TOKEN] ?: ""
        }.asLiveData()

    /**
     * 0L stands for "no stored user id", matching what removeUserLoginInfo leaves behind.
     */
    val userIdData =
        userAuthDataStore.data.map { preferences ->
            preferences[KEY_USER_ID] ?: 0L
        }.asLiveData()

    /**
     * Each mapping reads one key from the whole snapshot, so an edit to any other key in the same
     * store can re-deliver an unchanged value to observers.
     */
    val avatarData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_AVATAR] ?: ""
        }.asLiveData()

    val idNumData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_ID_NUM] ?: ""
        }.asLiveData()

    val realNameData =
        userProfileDataStore.data.map { preferences ->
            preferences[REAL_NAME] ?: ""
        }.asLiveData()

    /**
     * Unlike the other int fields this defaults to 1, so after the store is cleared the id type
     * reads as 1 rather than 0.
     */
    val idTypeData =
        userProfileDataStore.data.map { preferences ->
            preferences[ID_TYPE] ?: 1
        }.asLiveData()

    val appIdData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_APP_ID] ?: ""
        }.asLiveData()

    val nicknameData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_NICK_NAME] ?: ""
        }.asLiveData()

    val heightData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_HEIGHT] ?: ""
        }.asLiveData()

    val weightData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_WEIGHT] ?: ""
        }.asLiveData()

    val genderData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_GENDER] ?: 0
        }.asLiveData()

    val mobileData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_MOBILE] ?: ""
        }.asLiveData()

    val oldMobileData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_OLD_MOBILE] ?: ""
        }.asLiveData()

    val emailHideData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_EMAIL_HIDE] ?: ""
        }.asLiveData()

    val locationData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_LOCATION] ?: ""
        }.asLiveData()

    val facePhotoData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_FACE_PHOTO] ?: ""
        }.asLiveData()

    val openIdData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_OPEN_ID] ?: ""
        }.asLiveData()

    val itraIdData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_ITRA_ID] ?: ""
        }.asLiveData()

    val firstNameData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_FIRST_NAME] ?: ""
        }.asLiveData()

    val lastNameData =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_LAST_NAME] ?: ""
        }.asLiveData()

    /**
     * The three auth flags read 0 when absent, so a cleared store looks the same as a stored 0.
     */
    val game_manage_auth =
        userProfileDataStore.data.map { preferences ->
            preferences[KEY_GAME_MANAGE_AUTH] ?: 0
        }.asLiveData()

    val hot_group_auth =
        userProfileDataStore.data.map { preferences ->
            preferences[HOT_GROUP_AUTH] ?: 0
        }.asLiveData()

    val exclusiveGroupAuth =
        userProfileDataStore.data.map { preferences ->
            preferences[EXCLUSIVE_GROUP_AUTH] ?: 0
        }.asLiveData()

    /**
     * True only when a token is stored and non-empty; persistAuthInfo sets it and
     * removeUserLoginInfo removes it.
     */
    val hasLogin =
        userAuthDataStore.data.map { preferences ->
            val token = preferences[KEY_TOKEN] ?: ""
            token.isNotNullOrEmpty()
        }.asLiveData()

    /**
     * Sends phone and code with the device's manufacturer, brand, model, OS release and app
     * version name; the result is returned and nothing is stored.
     */
    suspend fun login(
        phone: String,
        verifyCode: String,
    ) = executor.executeRequest {
        authService.login(
            phone, verifyCode,
            Build.MANUFACTURER,
            Build.BRAND, Build.MODEL,
            Build.VERSION.RELEASE,
            AppUtils.getAppVersionName()
        )
    }

    suspend fun wxBind(app_id: String, open_id: String) = executor.executeRequest {
        authService.wxBind(app_id, open_id)
    }

    suspend fun wxCheckUserBind(app_id: String, code: String) = executor.executeRequest {
        authService.wxCheckUserBind(app_id, code)
    }


    /**
     * way is passed through unchanged, with the same device fields as login.
     */
    suspend fun smsLogin(name: String, code: String, way: Int) = executor.executeRequest {
        authService.getSmsLogin(
            name,
            code,
            way = way,
            manufacturer = Build.MANUFACTURER,
            brand = Build.BRAND,
            model = Build.MODEL,
            version = Build.VERSION.RELEASE,
            app_version = AppUtils.getAppVersionName()
        )
    }
    suspend fun passwordLogin(name: String,  password: String) = executor.executeRequest {
        authService.getLoginPassword(
            name,
            password = password,
            manufacturer = Build.MANUFACTURER,
            brand = Build.BRAND,
            model = Build.MODEL,
            version = Build.VERSION.RELEASE,
            app_version = AppUtils.getAppVersionName()
        )
    }

    /**
     * Only status and page reach the service; the other parameters are not forwarded.
     */
    suspend fun getAllOrder(
        s: String? = null,
        status: List<Int>? = null,
        orderNo: String? = null,
        page: Int? = null, pageSize: Int? = null,
    ) = executor.executeRequest {
        userService.getAllOrder(
            status = status,
            page = page
        )
    }

    suspend fun closeOrder(sign_id: Long? = null) = executor.executeRequest {
        userService.closeOrder(sign_id)
    }


    /**
     * Uses the same endpoint as getAllOrder but filters only by orderNo.
     */
    suspend fun getSelectOrder(
        s: String? = null,
        status: Int? = null,
        orderNo: String? = null,
        page: Int? = null, pageSize: Int? = null,
    ) =
        executor.executeRequest {
            userService.getAllOrder(
                orderNo = orderNo
            )
        }

    suspend fun getWxShareImage(game_id: Int = 0) = executor.executeRequest {
        userService.getWxImageShare(game_id)
    }


    /**
     * Both ids default to 0 when omitted and are sent as given; refundSuccess takes the same
     * arguments.
     */
    suspend fun refundFailed(sign_id: Long = 0, game_id: Long = 0) = executor.executeRequest {
        userService.refundFailed(sign_id, game_id)
    }

    suspend fun refundSuccess(sign_id: Long = 0, game_id: Long = 0) = executor.executeRequest {
        userService.refundSuccess(sign_id, game_id)
    }

    /**
     * Same endpoint again, filtered only by the search text s.
     */
    suspend fun getPlayerOrder(
        s: String? = null,
        status: Int? = null,
        orderNo: String? = null,
        page: Int? = null, pageSize: Int? = null,
    ) =
        executor.executeRequest {
            userService.getAllOrder(
                search = s
            )
        }


    /**
     * Writes EasyStorer before the DataStore. A null phone or token is stored as "" and a null
     * userId as 0L in the DataStore,
     * while EasyStorer gets the value as passed. Every call also marks AgreeToPrivacy as true, and
     * removeUserLoginInfo resets it to false.
     */
    suspend fun persistAuthInfo(phone: String? = "", userId: Long? = 0, token: String?) {
        EasyStorer.put("apiToken", token ?: "")
        EasyStorer.put("userId", userId)
        EasyStorer.put("AgreeToPrivacy", true)
        // One edit is one atomic transaction, so observers never see the new token paired with the
        // old user id or phone.
        userAuthDataStore.edit { preferences ->
            preferences[KEY_PHONE] = phone ?: ""
            preferences[KEY_USER_ID] = userId ?: 0L
            preferences[KEY_TOKEN] = token ?: ""
        }
    }

    /**
     * Fetches only; persistUserInfo is what writes the returned User locally.
     */
    suspend fun loadUserInfo() = executor.executeRequest {
        userService.getUserInfo()
    }

    suspend
    /**
     * Sends the app version name and the platform literal "android".
     */
    fun imInfo() = executor.executeRequest {
        userService.getImLogin(
            AppUtils.getAppVersionName(),
            "android"
        )
    }


    suspend
    fun usersCertification() = executor.executeRequest {
        userService.getUsersCertification()
    }


    /**
     * Clearing removes the keys rather than writing blanks, so every LiveData above falls back to
     * its default. The auth store goes first, so hasLogin turns false before EasyStorer and the
     * profile store are reset.
     */
    suspend fun removeUserLoginInfo() {
        userAuthDataStore.edit { preferences -> preferences.clear() }
        EasyStorer.put("apiToken", "")
        EasyStorer.put("userId", 0L)
        EasyStorer.put("AgreeToPrivacy", false)
        userProfileDataStore.edit { preferences -> preferences.clear() }
    }

    /**
     * Local only: no request is made, and EasyStorer gets the same value as the DataStore.
     */
    suspend fun updateLocalAvatar(value: String) {
        userProfileDataStore.edit { preferences -> preferences[KEY_AVATAR] = value }
        EasyStorer.put("avatar", value)
    }

    /**
     * On Success it writes the profile store and then EasyStorer and returns the same result. Any
     * other result is returned untouched with nothing stored.
     */
    suspend fun updateNickname(value: String): ResponseResult<User> {
        return executor.executeRequest { userService.updateUserInfo(nickname = value) }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    userProfileDataStore.edit { preferences -> preferences[KEY_NICK_NAME] = value }
                    result.let {
                        EasyStorer.put("nick_name", value)
                    }
                    result
                }
                else -> result
            }
        }
    }

    suspend fun updateAppId(value: String) {
        userProfileDataStore.edit { preferences -> preferences[KEY_APP_ID] = value }
    }

    /**
     * Same pattern as updateNickname but without an EasyStorer copy; updateWeight behaves the same
     * way for weight.
     */
    suspend fun updateHeight(value: String): ResponseResult<User> {
        return executor.executeRequest { userService.updateUserInfo(height = value) }
            .let { result ->
                when (result) {
                    is ResponseResult.Success -> {
                        userProfileDataStore.edit { preferences -> preferences[KEY_HEIGHT] = value }
                        result
                    }
                    else -> result
                }
            }
    }

    suspend fun updateWeight(value: String): ResponseResult<User> {
        return executor.executeRequest { userService.updateUserInfo(weight = value) }
            .let { result ->
                when (result) {
                    is ResponseResult.Success -> {
                        userProfileDataStore.edit { preferences -> preferences[KEY_WEIGHT] = value }
                        result
                    }
                    else -> result
                }
            }
    }

    /**
     * Returns Unit, so a caller cannot tell whether the server accepted the change; on failure the
     * stored gender stays as it was.
     */
    suspend fun updateGender(value: Int) {
        executor.executeRequest { userService.updateUserInfo(gender = value) }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    userProfileDataStore.edit { preferences -> preferences[KEY_GENDER] = value }
                }

                else -> {}
            }
        }
    }


    /**
     * Parameters come last name first. Both outcomes close whatever Activity is on top when the
     * request finishes; only Success stores the names and shows a toast.
     */
    suspend fun updateEnglishName(last_name: String, first_name: String) {
        executor.executeRequest {
            userService.updateUserInfo(
                first_name = first_name,
                last_name = last_name
            )
        }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    // These are two separate transactions, so an observer can briefly see the new
                    // first name with the old last name.
                    userProfileDataStore.edit { preferences -> preferences[KEY_FIRST_NAME] = first_name }
                    userProfileDataStore.edit { preferences -> preferences[KEY_LAST_NAME] = last_name }
                    ToastUtils.showShort("设置成功")
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                }

                else -> {
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                }
            }
        }
    }

    /**
     * Same flow as updateEnglishName for the single ITRA id: a toast and a store only on Success,
     * with the top Activity closed either way.
     */
    suspend fun updateITRA(value: String) {
        executor.executeRequest { userService.updateUserInfo(itra_id = value) }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    userProfileDataStore.edit { preferences -> preferences[KEY_ITRA_ID] = value }
                    ToastUtils.showShort("设置成功")
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                }

                else ->  ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
            }
        }
    }

    /**
     * Sends the id and returns the result in every case; nothing is stored locally.
     */
    suspend fun updateRegistrationID(value: String): ResponseResult<User> {
        return executor.executeRequest { userService.updateUserInfo(registration_id = value) }
            .let { result ->
                when (result) {
                    is ResponseResult.Success -> {
                        result
                    }
                    else -> result
                }
            }
    }

    /**
     * Local-only setter like the next four: no request, and only the profile store changes.
     */
    suspend fun updateMobile(value: String) {
        userProfileDataStore.edit { preferences -> preferences[KEY_MOBILE] = value }
    }

    suspend fun updateRealName(value: String) {
        userProfileDataStore.edit { preferences -> preferences[REAL_NAME] = value }
    }

    suspend fun updateIdType(value: Int) {
        userProfileDataStore.edit { preferences -> preferences[ID_TYPE] = value }
    }

    suspend fun updateIdNum(value: String) {
        userProfileDataStore.edit { preferences -> preferences[KEY_ID_NUM] = value }
    }

    suspend fun updateOpenId(value: String) {
        userProfileDataStore.edit { preferences -> preferences[KEY_OPEN_ID] = value }
    }

    suspend fun updateLocation(
        country: String,
        province: String? = null,
        city: String? = null,
        district: String? = null,
        provinceCode: Int? = null,
        cityCode: Int? = null,
        districtCode: Int? = null,
    ) {
        // Province, city and district codes go to the server but are not kept locally. For
        // example, ("A", "B", null, "D") is stored as "A B D".
        executor.executeRequest {
            userService.updateUserInfo(
                country = country,
                province = province,
                city = city,
                district = district,
                provinceCode = provinceCode,
                cityCode = cityCode,
                districtCode = districtCode
            )
        }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    // The stored location is the non-empty parts joined by spaces
                    userProfileDataStore.edit { preferences ->
                        preferences[KEY_LOCATION] =
                            listOfNotNull(country, province, city, district).joinToString(" ")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * UserInfoEdit runs first, so the nickname and avatar written after it win over anything it
     * set for those two keys.
     */
    suspend fun persistUserInfo(user: User) {
        userProfileDataStore.edit { preferences ->
            UserInfoEdit(user)(preferences)
            preferences[KEY_NICK_NAME] = user.nickname ?: ""
            preferences[KEY_AVATAR] = user.head_img ?: ""
        }
        // A null or empty nickname becomes "" in the DataStore, but EasyStorer gets the fixed
        // placeholder text instead.
        if (user.nickname.isNotNullOrEmpty()) {
            EasyStorer.put("nick_name", user.nickname)
        } else {
            EasyStorer.put("nick_name", "未设置昵称")
        }
        // An empty head_img leaves the old EasyStorer avatar in place, while the DataStore avatar
        // becomes "".
        if (user.head_img.isNotNullOrEmpty()) {
            EasyStorer.put("avatar", user.head_img)
        }
    }

    /**
     * A null photo is stored as "". A failed request keeps the previously stored photo.
     */
    suspend fun getMyFacePhoto() {
        executor.executeRequest { userService.getMyFacePhoto() }.let { result ->
            when (result) {
                is ResponseResult.Success -> {
                    userProfileDataStore.edit { preferences ->
                        preferences[KEY_FACE_PHOTO] = result.data ?: ""
                    }
                }
                else -> {}
            }
        }
    }
}
