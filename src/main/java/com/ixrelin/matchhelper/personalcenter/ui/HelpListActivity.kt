/*
 * Shows a volunteer's screen for one game: the list of players who need help, the volunteer's
 * assigned posts with their profile, live location readouts, and buttons to clock on and off duty.
 * The launching Intent supplies the game id and volunteer id, which every request depends on. Each
 * location update from the inherited location view model is shown, uploaded, and stored as address
 * and coordinate strings. Clock-in and clock-out use those stored strings and check the distance
 * to the post marked as checked. Pull-to-refresh, a cross-process HelpListEvent, and the MyLive
 * refresh flag all reload the data.
 */
package com.ixrelin.matchhelper.personalcenter.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.ixrelin.matchhelper.MyLive
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.databinding.ActivityHelpListBinding
import com.ixrelin.matchhelper.event.HelpListEvent
import com.ixrelin.matchhelper.personalcenter.adapter.RescuedAdapter
import com.ixrelin.matchhelper.personalcenter.adapter.TaskListAdapter
import com.ixrelin.matchhelper.personalcenter.bean.RescuedBean
import com.ixrelin.matchhelper.personalcenter.bean.VolunteerPostBean
import com.ixrelin.matchhelper.personalcenter.request.RequstSet
import com.ixrelin.matchhelper.rescue.ui.BaseLocationActivity
import com.ixrelin.matchhelper.rescue.viewmodel.HelpListViewModel
import com.ixrelin.matchhelper.rescuemap.ui.RescuingMapActivity
import com.ixrelin.matchhelper.rpc.dto.LocationOV
import com.ixrelin.matchhelper.utils.ElectricQuantityUtils
import com.ixrelin.matchhelper.utils.LongitudeAndLatitudeUtils
import com.ixrelin.matchhelper.utils.MapNavigationHelper
import java.math.BigDecimal
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import xiaofei.library.hermeseventbus.HermesEventBus
import cn.jpush.android.api.JPushInterface

class HelpListActivity : BaseLocationActivity<ActivityHelpListBinding>() {

    /**
     * Stays null when the launching Intent has no "gameId" extra; getHttpRequest then shows the
     * failure view instead of loading anything.
     */
    private var gameId: String? = null
    /**
     * Set only as a side effect of isWithinCheckInRange, from the first post flagged is_check. It
     * is sent with every clock request, so it keeps its last value (initially 0) when no post is
     * flagged or the check returns early.
     */
    private var postId = 0
    private lateinit var racyApter: RescuedAdapter
    /**
     * Holds the last non-empty rescue response; a failed or empty reload leaves the previous value
     * in place.
     */
    private var rescuedlist: RescuedBean? = null
    private var volunteerId: Int = 0
    private lateinit var taskListAdapter: TaskListAdapter
    /**
     * Cached posts response that isWithinCheckInRange reads; while it is null the range check
     * returns false.
     */
    private var volunteerPostBean: VolunteerPostBean? = null

    companion object {
        /**
         * Builds the Intent whose extras initView reads back under the same keys; if activity is
         * null, nothing is started.
         */
        fun forward(activity: Activity?, gameId: String, volunteerId: Int) {
            val intent = Intent(activity, HelpListActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("volunteerId", volunteerId)
            activity?.startActivity(intent)
        }
    }


    /**
     * True while the "enable location" prompt may still be shown. It makes the prompt appear once
     * per run of zero-longitude fixes and allows it again after a real fix arrives.
     */
    private var isRequestPermission = true
    private val helpListViewModel: HelpListViewModel by viewModels()

    /**
     * These three are copied from each location update and later passed to startClock/stopClock.
     * An empty address blocks both clock buttons.
     */
    private var address = ""
    private var latitude = ""
    private var longitude = ""

    /**
     * Records which clock action was last confirmed, so the isCheckSuccess observer knows which
     * button to reveal afterwards.
     */
    private var clockType = 1//上岗1 下岗2

    private val TAG = "OpenClickActivity"
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    override fun initBind() {
        ActivityHelpListBinding.inflate(inflater).run {
            binding = this
        }
    }

    override fun initView() {
        super.initView()
        intent?.apply {
            gameId = getStringExtra("gameId")
            // When the extra is missing, 0 is used; uploadLocation still sends this id.
            volunteerId = getIntExtra("volunteerId", 0)
        }
        //救援者列表
        binding.rvRescuedList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        racyApter = RescuedAdapter().also {
            binding.rvRescuedList.adapter = it
        }
        //岗位列表
        binding.rvTaskList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        taskListAdapter = TaskListAdapter().also {
            binding.rvTaskList.adapter = it
        }
        // Opens an external map app for the tapped post, passing its address with blank as the
        // fallback and its coordinates converted to strings.
        taskListAdapter.onGuideClickListener = {
          MapNavigationHelper.gotoThirdPartMaps(activity,it.volunteer_area_address ?: "",it.volunteer_area_longitude.toString(), it.volunteer_area_latitude.toString())
        }
        //刷新
        binding.refreshLayout.run {
        setEnableLoadMore(false) // 禁止加载更多
            // A refresh starts two requests when gameId is set. Each one calls finishRefresh in
            // onHttpEnd, so the spinner stops as soon as either request ends.
            setOnRefreshListener {
                getHttpRequest()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Runs first so a notification open is reported before any other startup work; it logs
        // even when the screen was not opened from a notification.
        handleOpenClick()
        locViewModel.gpsIntensityLD.observe(this) {
            binding.gpsIntensityView.setIntensity(it!!)
        }
        // Reloads only the rescue list, not the posts, when another screen sets the shared flag.
        MyLive.isRefresh.observe(this) {
            if (it == true) {
                getRescueList()
                // Resets the flag after a reload, so a stale true does not trigger another
                // reload (resetting on false too would post false forever).
                MyLive.notUpdateHelpList()
            }
        }

        // A longitude of exactly 0.0 is treated as "no fix yet". The location prompt is shown on
        // the first such update and hidden again by any non-zero longitude. Every update,
        // including zero ones, is still uploaded.
        val observer = Observer<LocationOV> { it ->
            if (it.longitude == 0.0 && isRequestPermission) {
                binding.llLocation.visibility = View.VISIBLE
                isRequestPermission = false
            } else if (it.longitude != 0.0) {
                isRequestPermission = true
                binding.llLocation.visibility = View.GONE
            }
            uploadLocation(it)
            // An altitude of 0.0 leaves the previous altitude text on screen.
            if (it.altitude != 0.0) {
                binding.tvAltitude.text = "${it.altitude}"
            }
            // Each coordinate is truncated, not rounded, to three decimals before conversion to
            // degrees-minutes-seconds, e.g. 30.12789 becomes 30.127. The N and E suffixes are
            // fixed whatever the sign.
            binding.jingduweidu.text =
                LongitudeAndLatitudeUtils.d2Dms(
                    BigDecimal(it.latitude.toString()).setScale(
                        3,
                        BigDecimal.ROUND_DOWN
                    ).toDouble()
                ) + "N，${
                    LongitudeAndLatitudeUtils.d2Dms(
                        BigDecimal(it.longitude.toString()).setScale(3, BigDecimal.ROUND_DOWN)
                            .toDouble()
                    )
                }E"
            // A fix that carries no address stores an empty string, which still blocks clocking
            // even though coordinates are present.
            address = it.address ?: ""
            latitude = it.latitude.toString()
            longitude = it.longitude.toString()
            binding.txtAddress.text = it.address ?: "——"
        }
        // observeForever keeps delivering updates regardless of lifecycle state, so the observer
        // is kept in newLocationObserver, where the base class can reach it.
        locViewModel.newLocation.observeForever(observer)
        // 保存观察者引用
        newLocationObserver = observer

        getHttpRequest()
        onClick()

        helpListViewModel.workDuration.observe(this) {
            binding.txtWorkDuration.text = it
        }

        // Only a successful result switches the buttons. A successful clock-in shows the stop
        // button, and a successful clock-out shows the start button again.
        helpListViewModel.isCheckSuccess.observe(this) { success ->
            if (success) {
                if (clockType == 1) {
                    binding.linearStartWork.visibility = View.GONE
                    binding.linearStopWork.visibility = View.VISIBLE
                } else {
                    binding.linearStartWork.visibility = View.VISIBLE
                    binding.linearStopWork.visibility = View.GONE
                }
            }
        }
        //订阅获取救援者信息事件
        if (!HermesEventBus.getDefault().isRegistered(this))
            HermesEventBus.getDefault().register(this)

    }


    /**
     * Entry point for full reloads from refresh, startup and HelpListEvent. A missing gameId shows
     * the failure view and stops the refresh spinner directly, because no request will reach
     * onHttpEnd.
     */
    private fun getHttpRequest() {
        if (gameId == null) {
            binding.failRequest.visibility = View.VISIBLE
            binding.rescuedList.visibility = View.GONE
            binding.refreshLayout.finishRefresh()
            return
        }
        getRescueList()
        getVolunteerPosts()
    }

    /**
     * 获取志愿者岗位信息
     */
    private fun getVolunteerPosts() {
        // The posts API needs a numeric game id. A non-numeric gameId sends no request here, while
        // the rescue list request is still made.
        gameId?.toIntOrNull()?.let { gameId ->
            EasyHttp.get(activity as LifecycleOwner)
                .api(RequstSet.getVolunteerPosts(gameId))
                .request(object :
                    HttpCallbackProxy<AppResponse<VolunteerPostBean>>(onHttpListener) {
                    @SuppressLint("SetTextI18n")
                    override fun onHttpSuccess(result: AppResponse<VolunteerPostBean>?) {
                        super.onHttpSuccess(result)

                        result?.data?.let {
                            // Cached for isWithinCheckInRange, so range checks use the most recent
                            // successful response.
                            volunteerPostBean = result.data
                            val volunteerBean = it.volunteer
                            volunteerBean?.let { volunteer ->
                                binding.tvName.text = volunteer.name ?: ""
                                Glide.with(activity as FragmentActivity)
                                    .load(volunteer.avatar ?: "")
                                    .apply(
                                        RequestOptions()
                                            .placeholder(R.drawable.ic_defult_head)
                                            .centerCrop()
                                    )
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(resources.getDimensionPixelSize(R.dimen.dp_10))
                                    )
                                    .into(binding.imgRescuerHead)
                            }

                            val posts = it.posts
                            // An empty or null post list keeps whatever the adapter already shows.
                            if (!posts.isNullOrEmpty()) {
                                taskListAdapter.setList(it.posts)
                            }
                            // The server's check_out flag restores the on-duty state after a
                            // restart. True shows the stop button and passes mode 2 with the
                            // check-in timestamp to the view model; false passes mode 1.
                            if (it.check_out) {
                                binding.linearStartWork.visibility = View.GONE
                                binding.linearStopWork.visibility = View.VISIBLE
                                helpListViewModel.setClockInfo(2, it.check_in_timestamp)
                            } else {
                                binding.linearStartWork.visibility = View.VISIBLE
                                binding.linearStopWork.visibility = View.GONE
                                helpListViewModel.setClockInfo(1, it.check_in_timestamp)
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                        LogUtils.e("HelpListActivity", "获取志愿者岗位信息失败: ${e?.message}")
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        binding.refreshLayout.finishRefresh()
                    }
                })
        }
    }

    private fun onClick() {
        setOnClickListener(
            binding.llLocation, binding.btCheckMap, binding.linearStartWork,
            binding.linearStopWork
        )

        binding.tbHelpList.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                ActivityUtils.startActivity(QuitMatchRegisterActivity::class.java)
            }
        })

    }

    /**
     * Overrides the base debounced click handler for the views registered in onClick.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.llLocation -> {
                requestPermission {
                    //请求定位权限
                    LogUtils.d("HelpListActivity", "开启定位权限")
                }
            }

            R.id.btCheckMap -> {
                //点击查看地图页面
                ActivityUtils.startActivity(RescuingMapActivity::class.java)
            }
            //点击上岗
            R.id.linearStartWork -> {
                // Location must have produced an address first; address is filled only by the
                // location observer.
                if (address.isEmpty()) {
                    ToastUtils.showShort("请先获取定位信息")
                    return
                }
                // Out of range, or range unknown because data is missing, asks for confirmation
                // and then sends the out-of-range flag 1. In range sends flag 0 at once. The range
                // check also refreshes postId, so it must run before the request.
                if (!isWithinCheckInRange()) {
                    MessageDialog.Builder(myContext)
                        .setMessage("当前不在工作地点打卡范围内\n继续打卡吗？")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                clockType = 1
                                gameId?.let {
                                    helpListViewModel.startClock(
                                        it,
                                        address,
                                        latitude,
                                        longitude,
                                        1,
                                        postId
                                    )
                                }
                            }
                        }).show()
                    return
                }
                clockType = 1
                gameId?.let {
                    helpListViewModel.startClock(
                        it, address,
                        latitude,
                        longitude,
                        0,
                        postId
                    )
                }
            }

            //点击下岗
            R.id.linearStopWork -> {
                // Same address precondition as clock-in.
                if (address.isEmpty()) {
                    ToastUtils.showShort("请先获取定位信息")
                    return

                }
                // Clock-out mirrors clock-in with mode 2, except that an in-range clock-out still
                // asks for a plain confirmation before sending flag 0.
                if (!isWithinCheckInRange()) {
                    MessageDialog.Builder(myContext)
                        .setMessage("当前不在工作地点打卡范围内\n继续打卡吗？")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                clockType = 2
                                gameId?.let {
                                    helpListViewModel.stopClock(
                                        it,
                                        address,
                                        latitude,
                                        longitude,
                                        1,
                                        postId
                                    )
                                }
                            }
                        }).show()
                    return
                }
                MessageDialog.Builder(myContext)
                    .setMessage("是否确定下岗打卡？")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            clockType = 2
                            gameId?.let {
                                helpListViewModel.stopClock(
                                    it,
                                    address,
                                    latitude,
                                    longitude,
                                    0,
                                    postId
                                )
                            }
                        }
                    }).show()
            }
        }
    }


    /**
     * 获取救援所需的人员列表
     */

    private fun getRescueList() {
        // After this early return gameId is non-null, which is why the !! below cannot throw
        // unless gameId changes in between.
        gameId ?: return
        EasyHttp.get(activity as LifecycleOwner).api(RequstSet.getRescued(gameId!!, ""))
            .request(object :
                HttpCallbackProxy<AppResponse<RescuedBean>?>(onHttpListener) {

                override fun onHttpSuccess(result: AppResponse<RescuedBean>?) {
                    super.onHttpSuccess(result)
                    // A null response, null data or an empty player list all count as "nothing to
                    // rescue": the list, the map button and the whole help block are hidden and
                    // the adapter keeps its old rows.
                    if (result?.data?.players.isNullOrEmpty()) {
                        binding.failRequest.visibility = View.VISIBLE
                        binding.rescuedList.visibility = View.GONE
                        binding.btCheckMap.visibility = View.GONE
                        binding.linearHelpListBlock.visibility = View.GONE
                        return
                    }
                    binding.failRequest.visibility = View.GONE
                    binding.rescuedList.visibility = View.VISIBLE
                    binding.btCheckMap.visibility = View.VISIBLE
                    binding.linearHelpListBlock.visibility = View.VISIBLE
                    rescuedlist = result?.data
                    racyApter.setList(rescuedlist?.players)
                }

                // A failure hides the list and the map button but leaves linearHelpListBlock as it
                // was.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    binding.failRequest.visibility = View.VISIBLE
                    binding.rescuedList.visibility = View.GONE
                    binding.btCheckMap.visibility = View.GONE
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                }

            })
    }


    /**
     * Sends the fix's time, coordinates, speed and altitude together with the current battery
     * level and volunteerId. On success, upTime shows the local time of the upload; failures leave
     * it unchanged.
     */
    private fun uploadLocation(loc: LocationOV) {
        EasyHttp.post(activity as LifecycleOwner).api(
            RequstSet.uploadLocation(
                loc.time,
                loc.latitude,
                loc.longitude,
                loc.speed,
                loc.altitude,
                ElectricQuantityUtils.getBatteryLevel(),
                volunteerId
            )
        )

            .request(object : HttpCallbackProxy<AppResponse<String>?>(onHttpListener) {

                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    binding.upTime.text = TimeUtils.getNowString()
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

            })
    }

    /**
     * Delivered on the main thread, so the reload touches views directly; it is received through
     * the HermesEventBus registration in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHelpListEvent(event: HelpListEvent) {
        getHttpRequest()
    }



    /**
     * Clearing rescuedlist before super.onDestroy drops the cached response. The bus is
     * unregistered after the base teardown.
     */
    override fun onDestroy() {
        rescuedlist = null
        super.onDestroy()
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Reads a push notification payload from the Intent data URI as a string, or from the
     * "JMessageExtra" extra when the URI is absent. It parses the payload as JSON and reports the
     * open to JPush with the message id and platform code. An empty payload returns silently. A
     * malformed one is logged and ignored because only JSONException is caught.
     */
    private fun handleOpenClick() {
        Timber.tag(TAG).d("用户点击打开了通知")

        //获取跳转传递数据
        val data = intent.data
        var msg = data?.toString()
        if (msg.isNullOrEmpty()) {
            if (intent.extras != null) {
                msg = intent.extras?.getString("JMessageExtra");
            }
        }

        Timber.tag(TAG).w("msg content is %s", msg)
        if (msg.isNullOrEmpty()) {
            return
        }

        try {
            val jsonObject = JSONObject(msg)
            val msgId = jsonObject.optString(KEY_MSGID)
            // The platform code is read as an int and narrowed to a byte, which is the type
            // reportNotificationOpened takes.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extras = jsonObject.optString(KEY_EXTRAS)
            val sourceName = getPushSDKName(whichPushSDK.toInt())

            Timber.tag(TAG).d(
                "msgId:" + msgId + "\n" +
                        "title:" + title + "\n" +
                        "content:" + content + "\n" +
                        "extras:" + extras + "\n" +
                        "platform:" + sourceName
            )

            //sdk打开通知次数统计
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
        } catch (e: JSONException) {
            Timber.tag(TAG).w("parse notification error")
        }
    }

    /**
     * Used only for logging. Any code not listed, including a missing field read as 0, yields
     * "jpush".
     */
    private fun getPushSDKName(whichPushSDK: Int): String {
        var name = "jpush"
        when (whichPushSDK) {
            0 -> name = "jpush";
            8 -> name = "fcm";
            1 -> name = "xiaomi";
            2 -> name = "huawei";
            3 -> name = "meizu";
            4 -> name = "oppo";
            5 -> name = "vivo";
        }
        return name;
    }

    /**
     * 检查当前位置是否在指定打卡范围内
     */
    private fun isWithinCheckInRange(): Boolean {
        // Any unparsable current coordinate or missing posts data returns false, so the caller
        // falls back to the confirmation dialog.
        val currentLat = latitude.toDoubleOrNull() ?: return false
        val currentLon = longitude.toDoubleOrNull() ?: return false
        val volunteerPosition = volunteerPostBean ?: return false
        val posts = volunteerPosition.posts ?: return false
        var latitude = 0.0
        var longitude = 0.0
        var volunteerAreaRadius = 0.0
        // Only the first post with is_check is used; later checked posts are ignored.
        for (post in posts) {
            if (post.is_check) {
                latitude = post.volunteer_area_latitude
                longitude = post.volunteer_area_longitude
                volunteerAreaRadius = post.volunteer_area_radius.toDouble()
                postId = post.id
                break
            }
        }
        // A zero latitude, longitude or radius, including the case where no post is checked, means
        // the area is unknown, and the check passes.
        if (latitude == 0.0 || longitude == 0.0 || volunteerAreaRadius == 0.0) {
            return true
        }
        // 计算两点之间的距离（单位：米）
        val distance = calculateDistance(
            currentLat, currentLon,
            latitude, longitude
        )

        // The radius is compared in metres. For example, a fix at 30.000,120.000 and a post at
        // 30.001,120.000 are about 111 m apart, so a 100 m radius returns false.
        return distance <= volunteerAreaRadius
    }

    /**
     * 使用Haversine公式计算两点间的距离（米）
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6371000.0 // 地球半径，单位米
        val latDistance = Math.toRadians(lat2 - lat1)
        val lonDistance = Math.toRadians(lon2 - lon1)
        val a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2)
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return R * c
    }

    /**
     * Returning false opts this screen out of the base class's status bar handling.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
