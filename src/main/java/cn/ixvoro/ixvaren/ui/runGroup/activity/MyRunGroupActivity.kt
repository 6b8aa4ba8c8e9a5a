/*
 * Shows the user's running groups in a header, with hot and same-city group lists in two tabs,
 * each paged and refreshed on demand. The ParentAdapter's tab callbacks call RunGroupViewModel
 * fetches, and the LiveData observers merge each result into the local lists and push them back
 * into the adapters. The city tab needs a city code, which comes from a location lookup or the
 * city picker, so city paging does nothing until one is set. Creating a group first asks the view
 * model for a check, then shows a one-time notice dialog before opening the creation flow.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.databinding.ActivityMyRunGroupBinding
import cn.ixvoro.ixvaren.event.DissRunGroupEvent
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.CountryChooseViewModel
import cn.ixvoro.ixvaren.ui.runGroup.adapter.ParentAdapter
import cn.ixvoro.ixvaren.ui.runGroup.adapter.TabViewHolder
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import cn.ixvoro.ixvaren.utils.permission.GuideJumper

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.EmptyTextView
import com.example.playlive.net.ApiClient
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import priv.songxusheng.easystorer.EasyStorer

class MyRunGroupActivity : MyActivity<ActivityMyRunGroupBinding>() {

    /**
     * Stays null until location succeeds or a city is picked; while null, city refresh and
     * load-more send no request.
     */
    private var cityCode: String? = null

    /**
     * Filled only by a successful location result; Kotlin string templates write a null value as
     * the text null.
     */
    private var lat: String? = null
    private var lng: String? = null

    private val viewModel by viewModels<RunGroupViewModel>()
    private val countryChooseViewModel by viewModels<CountryChooseViewModel>()
    /**
     * Accumulate every loaded page; each is cleared when a page-1 result arrives, so refresh
     * replaces and load-more appends.
     */
    private var hotRunList: MutableList<RunGroupItemEntity>? = mutableListOf()
    private var cityRunList: MutableList<RunGroupItemEntity>? = mutableListOf()
    /**
     * Page numbers start at 1; refresh resets to 1 and load-more increments before requesting.
     */
    private var hotRunPage = 1
    private var cityRunPage = 1

    /**
     * Built in initView; observers reach its holders through safe calls, so a result that arrives
     * before a holder exists is dropped.
     */
    private var parentAdapter: ParentAdapter? = null

    /**
     * 注册页面打开城市列表的返回监听
     */
    private val chooseProvinceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A different city resets the list and page before fetching, so results from the old city
        // cannot be mixed in; picking the same city again does nothing.
        if (it.resultCode == RESULT_OK) {
            val data = it.data?.getSerializableExtra("CityData") as PrefectureBean
            if (cityCode != data.code.toString()) {
                cityRunList?.clear()
                cityRunPage = 1
                cityCode = data.code.toString()
                viewModel.getCityRunGroupList(activity, cityRunPage, data.code.toString())
                parentAdapter?.mTabViewHolder?.bindCity(data.name)
            }
        }
    }

    /**
     * After a successful creation, the header list is reloaded so the new group shows.
     */
    private val createRunGroupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            viewModel.getMyRunGroupList(activity)
        }
    }

    override fun initBind() {
        binding = ActivityMyRunGroupBinding.inflate(inflater)
    }

    override fun initView() {

        binding.parentRv.layoutManager = LinearLayoutManager(this)
        // In onRefresh and onLoadMore, index 0 is the hot tab and index 1 the city tab.
        parentAdapter = ParentAdapter(object : TabViewHolder.OnRunGroupClickListener {

            override fun onCityClickListener() {
                UMengCollection.addEvent("Um_RunGroupCityClick", "同城跑团城市切换")
                val intent = Intent(activity, ChooseProvinceActivity::class.java)
                chooseProvinceLauncher.launch(intent)
            }

            override fun onItemClickListener(type: String, entity: RunGroupItemEntity?) {
                // Any type other than the two named strings is counted as a same-city click.
                if (type == "myRunGroup"){
                    UMengCollection.addEvent("Um_MyRunGroupClick", "我的跑团列表点击")
                }else if (type == "hotRunGroup") {
                    UMengCollection.addEvent("Um_MyRunGroupListClick", "热门跑团列表点击")
                }else {
                    UMengCollection.addEvent("Um_MyRunGroupListClick", "同城跑团列表点击")
                }

                // The position is appended after an ampersand; for example, a url of x?id=5
                // becomes x?id=5&lat=..&lng=.. before forwarding. Items with an empty or null url
                // do nothing.
                val url = entity?.url
                if (url.isNotNullOrEmpty()) {
                    val data = "${url}&lat=${lat}&lng=${lng}"
                    RunGroupActivityWebActivity.forward(activity, data, entity?.id)
                }
            }

            override fun onRefresh(index: Int) {
                when (index) {
                    0 -> {
                        hotRunPage = 1
                        viewModel.getHotRunGroupList(activity, hotRunPage)
                    }
                    1 -> {
                        cityRunPage = 1
                        cityCode?.let { viewModel.getCityRunGroupList(activity, cityRunPage, it) }
                    }
                }

            }

            override fun onLoadMore(index: Int) {
                when (index) {
                    0 -> {
                        hotRunPage++
                        viewModel.getHotRunGroupList(activity, hotRunPage)
                    }
                    1 -> {
                        cityRunPage++
                        cityCode?.let { viewModel.getCityRunGroupList(activity, cityRunPage, it) }
                    }
                }

            }

        })
        binding.parentRv.adapter = parentAdapter

        // Location is looked up only if the fine-location permission is granted; otherwise the
        // city tab stays empty.
        GuideJumper.requestFineLocation("为了搜索同城跑团，请允许获取位置权限") { isGranted ->
            if (isGranted) getLocation()
        }

        viewSetOnClick()

    }

    override fun initData() {
        super.initData()
        // The check keeps repeated initData calls from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity)
        }

        // The first hot page is requested before observing; the LiveData still delivers its latest
        // value to the new observer.
        viewModel.getHotRunGroupList(activity, hotRunPage)
        viewModel.hotRunGroupList.observe(activity) {
            // Page 1 replaces the list. For example, with 10 items per page, page 1 gives 10 items
            // and page 2 gives 20.
            if (hotRunPage == 1) hotRunList?.clear()
            parentAdapter?.mTabViewHolder?.findRunGroupAdapter1?.setEmptyView(
                EmptyTextView(
                    activity,
                    "暂无热门跑团"
                )
            )
            it.data?.let { it1 -> hotRunList?.addAll(it1) }
            parentAdapter?.mTabViewHolder?.findRunGroupAdapter1?.setList(hotRunList)
            // Both the refresh and load-more indicators of tab 0 are stopped, whichever started
            // the request.
            parentAdapter?.mTabViewHolder?.finishRefresh(0)
            parentAdapter?.mTabViewHolder?.finishLoadMore(0)
        }

        // The same merge rule applies to the city tab, using cityRunPage to decide whether to
        // clear.
        viewModel.cityRunGroupList.observe(activity) {
            if (cityRunPage == 1) cityRunList?.clear()
            parentAdapter?.mTabViewHolder?.findRunGroupAdapter2?.setEmptyView(
                EmptyTextView(
                    activity,
                    "暂无同城跑团"
                )
            )
            it.data?.let { it1 -> cityRunList?.addAll(it1) }
            parentAdapter?.mTabViewHolder?.findRunGroupAdapter2?.setList(cityRunList)
            parentAdapter?.mTabViewHolder?.finishRefresh(1)
            parentAdapter?.mTabViewHolder?.finishLoadMore(1)
        }

        // The header receives each result as a whole, with no paging.
        viewModel.myRunGroupList.observe(activity) {
            parentAdapter?.mHeaderViewHolder?.setDataList(it)
        }

        // A false check does nothing. On true, the notice dialog shows until the user has
        // confirmed it once.
        viewModel.checkCreateRunGroup.observe(activity) {
            if (it) {
                if (!EasyStorer.get(ExtraName.runGroupNotice(), false)) showDialog()
                else startToCreateRunGroupActivity()
            }
        }
    }


    private fun viewSetOnClick() {

        binding.tvCreateRunGroup.setOnClickListener {
            UMengCollection.addEvent("Um_CreateRunGroupClick", "创建跑团")
            viewModel.createRunGroupCheck(activity)
        }

        binding.ivBack.setOnClickListener { finish() }

        // Registered through the base class, so taps reach onNoDoubleClick rather than a lambda.
        setOnClickListener(binding.btnSearchRunGroup)
    }

    /**
     * Runs on every return to the screen, so joins or exits made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMyRunGroupList(activity)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v == binding.btnSearchRunGroup) {
            startActivity(SearchRunGroupActivity::class.java)
        }
    }


    /**
     * Maps each location state to the city label; only Success sets the code and position and
     * loads the city list.
     */
    private fun getLocation() {
        countryChooseViewModel.locationStateLiveData.observe(activity) {
            when (it) {
                CountryChooseViewModel.LocationState.Failed -> {
                    parentAdapter?.mTabViewHolder?.bindCity(getString(R.string.location_failed))
                }
                CountryChooseViewModel.LocationState.Running -> {
                    parentAdapter?.mTabViewHolder?.bindCity(getString(R.string.location_running))
                }
                is CountryChooseViewModel.LocationState.Success -> {
                    cityCode = it.result.districtCode
                    lat = it.result.lat
                    lng = it.result.lng
                    // Uses the current cityRunPage, which is still 1 unless city paging has
                    // already happened.
                    cityCode?.let { it1 ->
                        viewModel.getCityRunGroupList(
                            activity,
                            cityRunPage,
                            it1
                        )
                    }
                    parentAdapter?.mTabViewHolder?.bindCity(it.result.city)
                }
            }
        }
    }

    /**
     * Passes the current position, which may be null, to the first creation step.
     */
    private fun startToCreateRunGroupActivity() {
        val intent = Intent(activity, CreateRunGroupFirstStepActivity::class.java)
        intent.putExtra("myLat", lat)
        intent.putExtra("myLng", lng)
        createRunGroupLauncher.launch(intent)
    }

    private fun showDialog() {
        val sequence = "用户在接受Running派跑团服务之前请务必仔细阅读本条款并同意本声明。您可以点击查看完整版《跑团须知》"
        val stringBuffer = SpannableStringBuilder(sequence)
        // The span runs from the title's start to index + 6, covering the six characters of the
        // bracketed title.
        val index = sequence.indexOf("《跑团须知》")
        stringBuffer.setSpan(
            ForegroundColorSpan(Color.parseColor("#2D78FE")),
            index,
            index + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping the title opens the agreement page from ApiClient.HOST in a web activity.
        stringBuffer.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UMengCollection.addEvent("Um_key_AgreementClick", "查看须知")
                val url = ApiClient.HOST + "web/ixvaren/#/pagesC/pages/my-group/group-agreement"
                ActivityWebActivity.forward(activity, url)
            }

            // Removes the default underline and draws the link in the same blue as the colour
            // span.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2D78FE")
            }
        }, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = MessageDialog.Builder(this)
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // hides the press tint.
        builder.messageView.movementMethod = LinkMovementMethod.getInstance()
        builder.messageView.highlightColor = Color.TRANSPARENT
        builder.setTitle("创建跑团须知").setMessage(stringBuffer)
            .setCancelable(false)
            .setCancel("暂不创建")
            .setConfirm("确认创建")
            .setListener(object : MessageDialog.OnListener {
                // Storing true makes later checks skip this dialog and go straight to creation.
                override fun onConfirm(dialog: BaseDialog?) {
                    UMengCollection.addEvent("Um_key_AgreementClick", "确认并创建")
                    EasyStorer.put(ExtraName.runGroupNotice(), true)
                    startToCreateRunGroupActivity()
                }

                // Cancelling only records the choice; the stored flag stays unset, so the dialog
                // shows again next time.
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    UMengCollection.addEvent("Um_key_AgreementClick", "暂不创建")
                }
            }).show()
    }

    /**
     * Delivered on the main thread; any posted DissRunGroupEvent reloads the header list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDissRunGroupEvent(event: DissRunGroupEvent) {
        viewModel.getMyRunGroupList(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(activity)
    }

    override fun getUmPageName(): String {
        return "Um_MyRunGrouppage"
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

}
