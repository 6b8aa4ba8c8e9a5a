/*
 * Drives the signed-in user's profile page: it styles and wires the views once, observes profile
 * LiveData from an activity-scoped ProfileViewModel, and routes taps to other screens or actions.
 * Data flows one way. Every onResume calls jieKou, which fires the view-model requests. Their
 * results arrive through the observers registered in subscribeUI and initData, and those observers
 * rewrite the bound views. The only write-back is in onPause, which submits the paoZheShuoEt text
 * when it differs from the value last loaded. The view models are shared with the host activity,
 * so other fragments of that activity see the same state.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.MainActivity
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentNewMyBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.rpc.dto.UserIdentityCardEntity
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.chatFriends.FriendHomeActivity
import cn.ixvoro.ixvaren.ui.main.match.MyMatchV2Activity
import cn.ixvoro.ixvaren.ui.profile.adapter.MineBtnPagerAdapter
import cn.ixvoro.ixvaren.ui.profile.adapter.MyFragmentBindingEquipmentAdapter
import cn.ixvoro.ixvaren.ui.profile.teamsignup.TeamSignupExclusiveActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.SettingsActivity
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.brimetec.chat.kit.utils.ConversationUtil
import cn.brimetec.chat.kit.viewmodel.CheckUserDetailViewModel
import cn.wildfirechat.model.Conversation
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.util.ShareUtils
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.ktx.common.startActivityK
import com.lormetix.lutils.res.resource
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.therouter.TheRouter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

/**
 * The binding type comes from fragment_new_my, and initBinding inflates it directly.
 */
class NewMyFragment : BaseBindingViewFragment<FragmentNewMyBinding>(R.layout.fragment_new_my) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentNewMyBinding =
        FragmentNewMyBinding.inflate(layoutInflater)

    /**
     * Assigned in initView, so any use before onViewCreated throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MyFragmentBindingEquipmentAdapter
    private var mineBtnPagerAdapter: MineBtnPagerAdapter? = null
    private val mProfileViewModel: ProfileViewModel by activityViewModels()
    private val checkUserDetailViewModel: CheckUserDetailViewModel by activityViewModels()
    /**
     * Holds the last remark received from shuoShuoData and serves as the baseline that onPause
     * compares the edit text against.
     */
    private var shuoshuo: String = ""
    /**
     * Loaded once when the fragment object is constructed, before any view exists, and shared by
     * every numeric text view set up in initView.
     */
    private val runDataTypeface: Typeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    override fun getUmPageName(): String = "Um_Mine_Page"

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * One-time view setup, run from onViewCreated before any observer is attached, so adapters
     * exist by the time LiveData delivers lists.
     */
    private fun initView() {
        binding.paoZheShuoEt.isEnabled = false
        binding.paoZheShuoEt.isFocusable = false
        binding.fcText.typeface = runDataTypeface
        binding.scText.typeface = runDataTypeface
        binding.paiAmountText.typeface = runDataTypeface
        binding.amountText.typeface = runDataTypeface
        binding.tvFriendNum.typeface = runDataTypeface
        binding.tvFollowNum.typeface = runDataTypeface
        binding.tvFansNum.typeface = runDataTypeface
        // Every view passed here gets a click listener that ends up in onNoDoubleClick. A view
        // must be both listed here and matched by id there for a tap to do anything.
        setOnClickListener(
            binding.linFriend,
            binding.linFollow,
            binding.linFans,
            binding.paiBiLayout,
            binding.linearTeamSignup,
            binding.keFuLayout,
            binding.recommendLayout,
            binding.sheZhiLayout,
            binding.btnEditProfile,
            binding.txLayout,
            binding.qianBaoLayout,
            binding.saiShiLayout,
            binding.moreDevicesLayout,
            binding.noBindingDevices,
            binding.bindingDevicesLayout,
            binding.matchManageLayout
            ,binding.tvBtn5
        )
        //  点击空白区域所有物体取消焦点
        binding.linearLayout.setOnTouchListener { v, event ->
            binding.paoZheShuoEt.clearFocus()
            // Hides the keyboard that may have been opened for paoZheShuoEt when the user taps
            // elsewhere in the layout.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //隐藏键盘的方法
            imm.hideSoftInputFromWindow(binding.paoZheShuoEt.windowToken, 0)
            // Returning false leaves the touch unconsumed, so children of linearLayout still get
            // their clicks and scrolls.
            false
        }
        mineBtnPagerAdapter = MineBtnPagerAdapter()
        binding.btnPager.adapter = mineBtnPagerAdapter
        // Keeps two pages on each side of the current one alive, so swiping between button pages
        // does not rebuild them.
        binding.btnPager.offscreenPageLimit = 2
        binding.btnPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the indicator in step with the page shown; the indicator's count is set by
                // the mineButtonItemList observer.
                binding.bannerIndicator.changeIndicator(position)
            }
        })
        // One row of two device cards per page, paged horizontally.
        binding.deviceRecyclerView.layoutManager = PagerGridLayoutManager(1, 2, RecyclerView.HORIZONTAL, false)
        adapter = MyFragmentBindingEquipmentAdapter()
        binding.deviceRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Opens the detail screen for the tapped device, passing only its source field.
            BindingEquipmentDetailActivity.forward(requireActivity(), entity.source)
        }
    }

    override fun onPause() {
        super.onPause()
        // Submits only when a non-empty remark was loaded and the text now differs from it.
        // Example: loaded "abc", now "abcd", so it is sent. If nothing non-empty was ever loaded,
        // no submission happens.
        if (shuoshuo.isNotEmpty() && !shuoshuo.equals(binding.paoZheShuoEt.text.toString())) {
            mProfileViewModel.getShuoShuo(binding.paoZheShuoEt.text.toString(), this)
        }
    }

    /**
     * Observers bound to viewLifecycleOwner, so they are removed when the view is destroyed and
     * re-registered on each onViewCreated.
     */
    private fun subscribeUI() {
        mProfileViewModel.avatarLiveData.observe(viewLifecycleOwner) { url: String? ->
            binding.avatarView.load(url ?: "") {
                placeholder(R.mipmap.touxiang_36)
                error(R.mipmap.touxiang_36)
            }
        }
        mProfileViewModel.nicknameLiveData.observe(viewLifecycleOwner) { name: String? ->
            name.takeIf { it.isNotNullOrEmpty() }?.let {
                binding.nameView.text = name
            } ?: run {
                binding.nameView.text = "未设置昵称"
            }
        }
        mProfileViewModel.mobileLiveData.observe(viewLifecycleOwner) { mobile: String? ->
            binding.idView.text = mobile
        }
        // A null or blank token counts as logged out: MainActivity is started and the host
        // activity is finished.
        mProfileViewModel.authTokenLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) {
                ActivityUtils.startActivity(MainActivity::class.java)
                activity?.finish()
            }
        }
        mProfileViewModel.mineButtonItemList.observe(viewLifecycleOwner) { list ->
            binding.bannerIndicator.initIndicatorCount(list.size)
            mineBtnPagerAdapter?.setList(list)
        }
        mProfileViewModel.game_manage_auth.observe(viewLifecycleOwner) {
            // Any value other than 1, including null, hides the entry.
            binding.matchManageLayout.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        mProfileViewModel.exclusiveGroupAuth.observe(viewLifecycleOwner) {
            // The signup entry and its divider are toggled together so that no stray divider is
            // left behind.
            binding.linearTeamSignup.visibility = if (it == 1) View.VISIBLE else View.GONE
            binding.dividerTeamSignup.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each call re-requests every section, so the page refreshes whenever the fragment resumes,
     * not just on first display.
     */
    private fun jieKou() {
        mProfileViewModel.getMyFacePhoto()
        mProfileViewModel.getQianBao(this)
        mProfileViewModel.getSaiShi(this)
        mProfileViewModel.getDeviceList(this)
        mProfileViewModel.getFriendFollowFans(this)
        mProfileViewModel.getMinePageButton(this)
        // The detail check runs only when the static isCheck flag is set at the time of the call.
        if (CheckUserDetailViewModel.isCheck()) checkUserDetailViewModel.checkUserDetail(this)
    }

    override fun onResume() {
        super.onResume()
        jieKou()
    }

    /**
     * A second batch of observers, registered in the base class's initData rather than in
     * subscribeUI. Like those, they update only views and never start requests.
     */
    override fun initData() {
        super.initData()
        mProfileViewModel.shuoShuoData.observe(viewLifecycleOwner) { shuoShuoEntity ->
            binding.paoZheShuoEt.setText(shuoShuoEntity.remark)
            // Records the loaded value so that onPause can tell whether the user changed it.
            shuoshuo = shuoShuoEntity.remark.toString()
        }
        mProfileViewModel.qianBaoData.observe(viewLifecycleOwner) { qianBaoEntity ->
            binding.paiAmountText.text = qianBaoEntity.pai_amount.toString()
            binding.amountText.text = qianBaoEntity.amount.toString()
        }
        mProfileViewModel.saiShiData.observe(viewLifecycleOwner) { saiShiEntity ->
            binding.twoLayout.visibility =
                if (saiShiEntity.nm.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.fcText.visibility =
                if (saiShiEntity.fc.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            binding.frText.visibility =
                if (saiShiEntity.fr.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            binding.nmText.visibility =
                if (saiShiEntity.nm.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.flText.text = saiShiEntity.fl
            binding.fcText.text = saiShiEntity.fc
            binding.frText.text = saiShiEntity.fr
            binding.slText.text = saiShiEntity.sl
            binding.scText.text = saiShiEntity.sc
            binding.srText.text = saiShiEntity.sr
            binding.nmText.text = saiShiEntity.nm
        }
        mProfileViewModel.deviceList.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                binding.noBindingDevices.visibility = View.GONE
                binding.bindingDevicesLayout.visibility = View.VISIBLE
                adapter.setList(list)
            } else {
                binding.noBindingDevices.visibility = View.VISIBLE
                binding.bindingDevicesLayout.visibility = View.GONE
            }
        }
        mProfileViewModel.friendNumData.observe(viewLifecycleOwner) { entity ->
            binding.tvFriendNum.text = String.format(Locale.getDefault(), "%d", entity.friend_count)
            binding.tvFollowNum.text = String.format(Locale.getDefault(), "%d", entity.follow_count)
            binding.tvFansNum.text = String.format(Locale.getDefault(), "%d", entity.fans_count)
        }
        mProfileViewModel.matchManageMsgCountData.observe(viewLifecycleOwner) { entity ->
            val count = entity.count
            if (count > 0) {
                // Values above 99 are capped for the badge, e.g. 150 shows "99+" and 7 shows "7".
                // Zero or negative counts hide the badge.
                binding.tvMsgCount.text = if (count > 99) "99+" else count.toString()
                binding.tvMsgCount.visibility = View.VISIBLE
            } else {
                binding.tvMsgCount.visibility = View.GONE
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        // Dispatch on the clicked view's id, covering the views registered in initView.
        when (v.id) {
            R.id.lin_friend -> {
                // The last argument selects the starting tab: 0 here, 1 for follow, 2 for fans.
                FriendHomeActivity.forward(requireActivity(), 0)
            }

            R.id.lin_follow -> {
                FriendHomeActivity.forward(requireActivity(), 1)
            }

            R.id.lin_fans -> {
                FriendHomeActivity.forward(requireActivity(), 2)
            }

            R.id.keFuLayout -> {
                customer()
            }

            R.id.paiBiLayout -> {
                TuiGuangActivity.forward((activity as AppCompatActivity))
            }

            R.id.recommendLayout -> {
                // If the storage permission is already held, sharing starts at once. Otherwise an
                // explanation dialog stays up while the system request is pending and is dismissed
                // in both callbacks.
                if (XXPermissions.isGranted(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    recommendAppToFriends()
                } else {
                    val dialog = PermissionNotificationDialog(mContext)
                    dialog.setData("读取存储权限使用说明:\n为了推荐App给好友，需要读取App推荐海报图片，请允许获取文件访问权限")
                    dialog.show()
                    XXPermissions.with(this)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                dialog.dismiss()
                                recommendAppToFriends()
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                // Runs the interface's default onDenied before this handling.
                                super<OnPermissionCallback>.onDenied(permissions, doNotAskAgain)
                                dialog.dismiss()
                                // The build-channel flag picks the denial response: a toast only,
                                // or a dialog that offers the settings page.
                                if (BuildConfig.IS_HUAWEI_CHANNEL) {
                                    ToastUtils.showLong("未开启文件访问权限，可在应用详情-权限管理内手动开启")
                                } else {
                                    MessageDialog.Builder(mContext)
                                        .setMessage("为了推荐App给好友，需要读取App推荐海报图片，请在权限管理内开启文件访问权限")
                                        .setCancelable(false)
                                        .setConfirm("开启")
                                        .setListener(object : MessageDialog.OnListener {
                                            override fun onConfirm(dialog: BaseDialog) {
                                                // Opens the system permission settings for exactly
                                                // the permissions that were denied.
                                                XXPermissions.startPermissionActivity(mContext, permissions)
                                            }

                                            override fun onCancel(dialog: BaseDialog) {
                                                ToastUtils.showLong("未开启文件访问权限，可在应用详情-权限管理内手动开启")
                                            }
                                        })
                                        .show()
                                }
                            }
                        })
                }
            }

            R.id.sheZhiLayout -> {
                startActivity(Intent(activity, SettingsActivity::class.java))
            }

            R.id.txLayout -> {
                // The avatar and the edit button both open the same personal page for the stored
                // userId, which defaults to 0 when none is stored.
                PersonalPageActivity.forward(requireActivity(), EasyStorer.get("userId", 0L))
            }

            R.id.btnEditProfile -> {
                PersonalPageActivity.forward(requireActivity(), EasyStorer.get("userId", 0L))
            }

            R.id.qianBaoLayout -> {
                // Navigates by route string through TheRouter instead of by class reference.
                TheRouter.build("com.example.playlive.QianBaoActivity").navigation(this)
            }

            R.id.saiShiLayout -> {
                // The analytics event is recorded before the screen is launched.
                UMengCollection.addEvent("Um_Event_My_Matches", "我的赛事")
                startActivity(Intent(activity, MyMatchV2Activity::class.java))
            }

            R.id.moreDevicesLayout -> {
                // Both the "more devices" entry and the empty-state placeholder lead to the
                // binding screen.
                BindingEquipmentActivity.forward(requireActivity())
            }

            R.id.noBindingDevices -> {
                // 绑定添加设备
                BindingEquipmentActivity.forward(requireActivity())
            }

            R.id.matchManageLayout -> {
                MatchManageActivity.forward(requireActivity())
            }

            R.id.linearTeamSignup -> {
                UMengCollection.addEvent("Um_Event_TSE_Button", "团报专属")
                startActivityK<TeamSignupExclusiveActivity>(this)
            }
            R.id.tvBtn5 -> {
                // The etGameId text is passed as typed, with no trimming or emptiness check, and
                // used as a group conversation id.
                val string = binding.etGameId.text.toString()
                intoConversation(string)
            }
        }
    }

    //  进入聊天
    private fun intoConversation(conversationId: String) {
        // Opens the chat screen for a group conversation with the given id.
        startActivity(
            ConversationActivity.buildConversationIntent(
                activity,
                Conversation.ConversationType.Group,  //团队群聊
                conversationId,
                0
            )
        )
    }

    fun recommendAppToFriends() {
        // Decoding and writing the poster file run on the IO dispatcher. The job is tied to
        // lifecycleScope, so it is cancelled if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.fenxiang_bg)
            val shareImg = Utils.saveBitmapFile(bitmap)
            // The saved file is exposed through a FileProvider content URI so the receiving app
            // can read it without direct file access.
            val uri = FileProvider.getUriForFile(requireContext(), "com.bravedex.ixvaren.provider", shareImg)
            ShareUtils.toShareV2(uri, "Running派", "image/*", requireActivity())
        }
    }

    private fun customer() {
        // The blocking wait dialog is shown before the request and dismissed only in onHttpEnd.
        val dialog = WaitDialog.Builder(requireContext())
            .show()
        EasyHttp.post(activity)
            .api(TeamApi.dianHua())
            .request(object :
                HttpCallbackProxy<AppResponse<UserIdentityCardEntity>>(
                    getOnHttpListener()
                ) {
                override fun onHttpSuccess(result: AppResponse<UserIdentityCardEntity>) {
                    super.onHttpSuccess(result)
                    val data = result.data
                    // A missing data payload means nothing opens. A present im_user_id opens the
                    // in-app chat. Otherwise the url and corpId fields are handed to WxShareUtil.
                    if (data != null) {
                        if (!data.im_user_id.isNullOrEmpty()) {
                            ConversationUtil.toChat(data.im_user_id)
                        } else {
                            WxShareUtil().wxJumpKeFu(requireContext(), data.url, data.corpId)
                        }
                    }
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // onHttpEnd runs once the request finishes, so the wait dialog closes whether
                    // or not onHttpSuccess ran.
                    dialog.dismiss()
                }
            })
    }

    /**
     * Transparent status bar color, matching the non-fitting immersion setup in initImmersionBar.
     */
    override fun getStatusBarColor(): Int = R.color.picture_color_transparent
}
