/*
 * Shows a user's profile page, either the signed-in user's own or someone else's, with counts,
 * sign and PB text, three tabbed fragments and follow, block, report and message actions. initView
 * reads the target id and type from the intent, decides isMySelf, creates both view models and the
 * fragments, and wires the tabs. initData registers observers. onResume then asks for the user, so
 * the user observer re-renders the header on every return to the page. The field follow is shared
 * by the user observer, the follow and block result observers, setTextStyle and the click handler,
 * and it decides both the button label and which request a tap sends.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPersonalPageBinding
import cn.ixvoro.ixvaren.event.FriendRelationshipEvent
import cn.ixvoro.ixvaren.ui.chatFriends.ChatFriendViewModel
import cn.ixvoro.ixvaren.ui.chatFriends.FriendHomeActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.PersonalPageViewModel
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource
import com.therouter.TheRouter

import org.greenrobot.eventbus.EventBus

import priv.songxusheng.easystorer.EasyStorer

class PersonalPageActivity : MyActivity<ActivityPersonalPageBinding>() {

    /**
     * Target user's id from the "user_id" extra; 0 when the extra is absent.
     */
    private var mUserId: Long = 0

    private var matchCareerFragment: MatchCareerFragment? = null
    private var runRecordFragment: RunRecordFragment? = null
    private var matchMatchPhoto: MatchPhotoFragment? = null
    private var personalPageViewModel: PersonalPageViewModel? = null
    private var chatFriendViewModel: ChatFriendViewModel? = null
    /**
     * Relationship status. 1 shows "关注" and a tap calls addFollow, 4 shows unblock, and any other
     * value, including the 2 set after a follow succeeds, shows "取消关注".
     */
    private var follow: Int? = 1
    /**
     * Intent "type". Value 1 makes the first user load run the follow toggle once, after which it
     * is reset to 0.
     */
    private var type: Int? = 0
    /**
     * jump_point_url from the latest user load; a tap on llPai does nothing while this is null or
     * blank.
     */
    private var paiUrl: String? = null

    //是否是自己
    private var isMySelf = false
    /**
     * After each user load this holds exactly one entry, the avatar URL or an empty string, and it
     * is handed to the image preview.
     */
    private val images = arrayListOf<String>()
    private val runDataTypeface: Typeface

    /**
     * Runs when the instance is constructed, so the font from assets is loaded once per activity
     * and then applied to the four numeric views in initView.
     */
    init {
        val resource = getResource()
        runDataTypeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")
    }

    override fun initBind() {
        binding = ActivityPersonalPageBinding.inflate(inflater)
    }


    override fun initView() {
        val intent = getIntent()
        if (intent != null) {
            mUserId = intent.getLongExtra("user_id", 0)
            type = intent.getIntExtra("type", 0)
        }
        val userId = EasyStorer.get("userId", 0L)
        // Compares the stored login id with the id this page was opened for, and that result
        // switches the whole layout between own-page and other-user modes.
        isMySelf = userId != null && mUserId == userId
        // Built directly rather than through ViewModelProvider, so each activity instance gets a
        // new one, while chatFriendViewModel comes from the provider and survives configuration
        // changes.
        personalPageViewModel = PersonalPageViewModel(CustomApp.sInstance!!, this@PersonalPageActivity)
        chatFriendViewModel = ViewModelProvider(this, ChatFriendViewModel.ChatFriendViewModelFactory())
            .get(ChatFriendViewModel::class.java)

        binding.tvFollowNum.setTypeface(runDataTypeface);
        binding.tvFansNum.setTypeface(runDataTypeface);
        binding.tvTotalDistance.setTypeface(runDataTypeface);
        binding.tvTotalPai.setTypeface(runDataTypeface);
        // linRoot is the more-actions panel. It starts hidden, the title bar's right icon toggles
        // it, and tapping it or any of its actions hides it again.
        binding.linRoot.setVisibility(View.GONE);

        // Created before setupFragment because the pager adapter returns these exact instances
        // with !!. They are also kept so that block changes can call refreshData on them.
        matchCareerFragment = MatchCareerFragment.instance(mUserId)
        runRecordFragment = RunRecordFragment.instance(mUserId)
        matchMatchPhoto = MatchPhotoFragment.instance(mUserId)
        setupFragment()

        setOnClickListener(
            binding.tvEdit,
            binding.txLayout,
            binding.tvSenMsg,
            binding.tvFollow,
            binding.tvReport,
            binding.tvBlock,
            binding.linRoot,
            binding.avatarView,
            binding.linFollow,
            binding.linFans,
            binding.llPai
        )

        binding.matchTitle.setOnTitleBarListener(object : OnTitleBarListener {

            /**
             * 标题栏右项按钮被点击时回调
             */
            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                binding.linRoot.visibility = if (binding.linRoot.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }
        })

        // On the own page the right icon is removed, so the action panel holding report and block
        // can't be opened.
        if (isMySelf) {
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.linMsgAndFollow.setVisibility(View.GONE);
            binding.matchTitle.setRightIcon(null);
            binding.matchTitle.setTitle("我的主页");
        } else {
            binding.tvEdit.setVisibility(View.GONE);
            binding.linMsgAndFollow.setVisibility(View.VISIBLE);
            binding.matchTitle.setRightIcon(getDrawable(R.mipmap.ic_more_friend));
            binding.matchTitle.setTitle("TA的主页");
        }
    }

    override fun initData() {
        super.initData()

        // Fires for each getPersonalUser result, which includes every onResume, so everything
        // below must be safe to repeat.
        personalPageViewModel?.userLiveData?.observe(this) { user ->
            val avatarView: ImageView = binding.avatarView
            val request = ImageRequest.Builder(avatarView.context)
                .data(user?.head_img ?: "")
                .target(avatarView)
                .apply {
                    placeholder(R.mipmap.touxiang_36)
                    error(R.mipmap.touxiang_36)
                }
                .build()
            Coil.imageLoader(avatarView.context).enqueue(request)
            images.clear()
            images.add(user?.head_img ?: "")

            if (user?.nickname.isNotNullOrEmpty()) {
                binding.nameView.setText(user?.nickname)
                if (!isMySelf) {
                    // Titles longer than four characters are cut. For example, a seven-character
                    // nickname "abcdefg" becomes "abcd...的主页", while "abcd" stays whole.
                    if (user?.nickname!!.length <= 4)
                        binding.matchTitle.setTitle(user?.nickname + "的主页");
                    else binding.matchTitle.setTitle(user?.nickname?.substring(0, 4) + "...的主页");
                }
            } else {
                binding.nameView.text = "未设置昵称"
            }

            if (user?.remark.isNullOrEmpty()) {
                binding.tvSign.setText("暂无");
            } else binding.tvSign.setText(user?.remark);
            // Values 1 and 2 leave the text bare and rely on the end drawable set below (2 female,
            // 1 male). 4 shows secret, and anything else, null included, shows unknown with no
            // icon.
            binding.tvSex.text =
                if (user?.sex == 2 || user?.sex == 1) "性别："
                else if (user?.sex == 4) "性别：保密"
                else "性别：未知"
            binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (user?.sex == 2) R.mipmap.ic_female_sex
                else if (user?.sex == 1) R.mipmap.ic_male_sex
                else 0,
                0
            )
            if (user?.province.isNullOrEmpty()) {
                binding.tvRegin.setText("地区：暂无");
            } else binding.tvRegin.setText("地区：" + user?.province);
            binding.tvFollowNum.setText(user?.follow_count.toString());
            binding.tvFansNum.setText(user?.fans_count.toString());
            binding.tvTotalDistance.setText(user?.all_mileage.toString());
            binding.tvTotalPai.setText(user?.cma_score.toString());
            paiUrl = user?.jump_point_url;

            binding.tvMaraPB.text = "全马PB：" + (user?.quanmaPB ?: "暂无");
            binding.tvHalfPB.text = "半马PB：" + (user?.banmaPB ?: "暂无");

            // follow is taken from the server here on each load, overriding any local value set by
            // the follow result observers.
            follow = user?.follow_status;
            setTextStyle();

            // With type 1, the first user load applies the same toggle as tapping tvFollow:
            // follow_status 1 calls addFollow, and any other value (including null and 4) calls
            // delFollow. type is then cleared, so later reloads from onResume skip it.
            if (type == 1) {
                type = 0
                if (follow == null || follow != 1) {
                    chatFriendViewModel?.delFollow(mUserId)
                } else {
                    chatFriendViewModel?.addFollow(mUserId)
                }
            }
            // tvBlock uses the same rule as tvFollow for status 4, so both offer unblock for a
            // blocked user.
            binding.tvBlock.setText(if (follow == null || follow != 4) "拉黑" else "解除拉黑");

        }

        // Updates only the local state without reloading, so the button flips to "取消关注" as soon as
        // the follow succeeds; the next onResume load replaces it with the server value.
        chatFriendViewModel?.addFollowResult?.observe(this) {
            follow = 2;
            setTextStyle();
        }

        chatFriendViewModel?.delFollowResult?.observe(this) {
            follow = 1;
            setTextStyle();
        }

        // A block changes what the server returns, so the user is reloaded, all three tabs
        // refresh, and other screens are told through EventBus. The unblock observer below does
        // the same but shows no toast.
        chatFriendViewModel?.addBlockResult?.observe(this) {
            ToastUtils.showShort("已拉黑，可在“设置”中查看");
            personalPageViewModel?.getPersonalUser(mUserId);
            matchCareerFragment?.refreshData()
            runRecordFragment?.refreshData()
            matchMatchPhoto?.refreshData()
            EventBus.getDefault().post(FriendRelationshipEvent(true))
        }

        chatFriendViewModel?.delBlockResult?.observe(this) {
            personalPageViewModel?.getPersonalUser(mUserId);
            matchCareerFragment?.refreshData()
            runRecordFragment?.refreshData()
            matchMatchPhoto?.refreshData()
            EventBus.getDefault().post(FriendRelationshipEvent(true))
        }
    }

    /**
     * Status 4 gives white text on a solid red fill. Every other status gives red text on white
     * with a 1dp red stroke. The stroke set in the second branch is not cleared in the first.
     */
    private fun setTextStyle() {
        if (follow == 4) {
            binding.tvFollow.setText("解除拉黑");
            binding.tvFollow.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvFollow.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF2245"));
            binding.tvFollow.getShapeDrawableBuilder().intoBackground();
        } else {
            if (follow == 1) {
                binding.tvFollow.setText("关注");
            } else {
                binding.tvFollow.setText("取消关注");
            }
            binding.tvFollow.setTextColor(Color.parseColor("#E62B49"));
            binding.tvFollow.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF"));
            binding.tvFollow.getShapeDrawableBuilder().setStrokeColor(Color.parseColor("#E62B49"));
            binding.tvFollow.getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(1f));
            binding.tvFollow.getShapeDrawableBuilder().intoBackground();
        }
    }

    /**
     * Reloading here shows edits made in ProfileDetailActivity after returning, and it also
     * triggers the one-time type 1 toggle on the first resume.
     */
    override fun onResume() {
        super.onResume()
        personalPageViewModel?.getPersonalUser(mUserId)
    }

    /**
     * Dispatches clicks for the views registered in initView, by view id.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.linRoot -> {
                binding.linRoot.setVisibility(View.GONE);
            }
            R.id.ll_pai -> {
                if (paiUrl.isNullOrBlank()) return;
                TheRouter.build("cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity")
                    .withString("URL", paiUrl)
                    .withBoolean("isHideWebTitle", false)
                    .navigation(getActivity())
            }
            R.id.tvEdit, R.id.txLayout -> {
                // The edit button is hidden for other users, but txLayout is not, so this guard
                // keeps taps on it from opening the editor for someone else's page.
                if (!isMySelf) return@onNoDoubleClick
                startActivity(Intent(getActivity(), ProfileDetailActivity::class.java));
            }
            R.id.linFollow -> {
                if (isMySelf)
                    // Only the own page opens the lists: 1 from the follow count and 2 from the
                    // fans count.
                    FriendHomeActivity.forward(getActivity(), 1);
            }
            R.id.linFans -> {
                if (isMySelf)
                    FriendHomeActivity.forward(getActivity(), 2)
            }
            R.id.tvSenMsg -> {
                val intent =
                    ConversationActivity.buildConversationIntent(this, Conversation.ConversationType.Single, mUserId.toString(), 0)
                startActivity(intent)
            }
            R.id.tvFollow -> {
                // Uses the same follow or unfollow choice as the type 1 branch in the user
                // observer, and adds unblocking when the status is 4.
                if (follow == 4) {
                    chatFriendViewModel?.delBlock(mUserId)
                } else {
                    if (follow == null || follow != 1) {
                        chatFriendViewModel?.delFollow(mUserId)
                    } else {
                        chatFriendViewModel?.addFollow(mUserId)
                    }
                }
            }
            R.id.tvBlock -> {
                // Unblocking is sent at once, but blocking needs the dialog's confirm. Cancelling
                // sends nothing, and the panel hides in both cases.
                if (follow == 4) {
                    chatFriendViewModel?.delBlock(mUserId)
                } else {
                    MessageDialog.Builder(getActivity())
                        .setTitle("确定将TA拉黑？")
                        .setMessage("拉黑后，TA将无法搜索到你，也无法给你发消息")
                        .setCancelable(false)
                        .setCancel("取消")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                chatFriendViewModel?.addBlock(mUserId)
                            }
                        }).show();
                }
                binding.linRoot.setVisibility(View.GONE);
            }
            R.id.tvReport -> {
                // Sends the name currently shown, which may be the "未设置昵称" placeholder. The
                // success toast appears right away without waiting for any result.
                chatFriendViewModel?.report(mUserId, binding.nameView.text.toString(), "1")
                binding.linRoot.setVisibility(View.GONE);
                ToastUtils.showShort("举报成功");
            }
            R.id.avatarView -> {
                NoticeImgPreviewActivity.start(getActivity(), images.toTypedArray(), 0)
            }
        }
    }

    private fun setupFragment() {
        // Tabs and pager are synced both ways. The position checks stop each side from setting the
        // other when they already match, which avoids a feedback loop.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (binding?.viewPager?.currentItem != binding?.tabs?.selectedTabPosition)
                    binding?.viewPager?.currentItem = binding?.tabs?.selectedTabPosition ?: 0
            }
        })

        binding?.viewPager?.adapter = MatchInfoPagerAdapter()
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (binding?.viewPager?.currentItem != binding?.tabs?.selectedTabPosition) {
                    val tab = binding.tabs.getTabAt(position)
                    tab?.select()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * Always three pages. Position 0 is the career tab, 1 the run records, and any other position
     * the photos.
     */
    private inner class MatchInfoPagerAdapter : FragmentStateAdapter(this@PersonalPageActivity) {
        override fun getItemCount() = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> matchCareerFragment!!
                1 -> runRecordFragment!!
                else -> matchMatchPhoto!!
            }
        }
    }

    companion object {
        /**
         * Does nothing for a null context. A non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
         * which Android requires to start an activity from outside an activity.
         */
        fun forward(context: Context?, userId: Long, type: Int? = 0) {
            context?.let {
                val intent = Intent(context, PersonalPageActivity::class.java).apply {
                    putExtra("user_id", userId)
                    putExtra("type", type)
                }
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

}
