/*
 * Shows a league invite opened by a secret key and lets the user join it. initView reads the key
 * from the "secret_key" extra, builds the LeagueViewModel, wires the views and then asks for the
 * detail through loadData. The two observed ViewModel results drive the screen. A detail result
 * fills the banner, league info and member list. A join result either reloads the detail or shows
 * a dialog whose confirm retries the join with "1" instead of "0". secretKey is shared by the
 * detail request and both join calls.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueInviteBinding
import cn.ixvoro.ixvaren.ui.league.adapter.LeagueInviteDetailAdapter
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.resource

class LeagueInviteActivity : MyActivity<ActivityLeagueInviteBinding>() {

    /**
     * Stays null when the activity is started without the extra, and is passed on as it is to the
     * detail and join requests.
     */
    var secretKey: String? = null
    var leagueViewModel: LeagueViewModel? = null
    /**
     * The asset font is loaded only on first use, which is in initView for the points text.
     */
    private val runDataTypeface: Typeface by lazy {
        Typeface.createFromAsset(this.resource.assets, "fonts/runData.ttf") }
    private lateinit var adapter: LeagueInviteDetailAdapter
    /**
     * Both are cached from the latest detail banner so that a later tap on the rule link opens the
     * matching page and title.
     */
    private var hrefText: String? = null
    private var hrefUrl: String? = null


    companion object {
        /**
         * Puts the key under "secret_key", the same name initView reads back.
         */
        fun forward(activity: Activity, secretKey: String) {
            activity.startActivity(
                Intent(
                    activity,
                    LeagueInviteActivity::class.java
                ).putExtra("secret_key", secretKey)
            )
        }
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F6F7F9
    }

    override fun initBind() {
        setBinding(ActivityLeagueInviteBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.let {
            secretKey = it.getStringExtra("secret_key")
        }
        leagueViewModel = ViewModelProvider(
            this,
            LeagueViewModel.LeagueViewModelFactory()
        )[LeagueViewModel::class.java]

        binding.tvPoints.typeface = runDataTypeface
        adapter = LeagueInviteDetailAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        (adapter.setEmptyView(EmptyTextView(this, "暂无成员")))
        loadData()
        leagueViewModel?.toJoinLeagueResult?.observe(this) {
            // Status 1 counts as success, and the detail is reloaded so the joined state and
            // member count refresh.
            if (it.status == 1) {
                ToastUtils.showShort(it.msg)
                loadData()
            } else {
                MessageDialog.Builder(this@LeagueInviteActivity)
                    .setMessage(it.msg)
                    .setCancelable(false)
                    .setCancel("取消")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            // The confirm path resends the join with "1", while the first attempt
                            // from the apply button sends "0".
                            leagueViewModel?.toJoin(secretKey, "1")
                        }
                    }).show()
            }
        }
        leagueViewModel?.leagueInviteDetail?.observe(this) {
            Glide.with(this@LeagueInviteActivity).load(it.banner?.img).into(binding.ivTitle)
            binding.tvLeagueManager.text = it.banner?.name
            binding.tvInviteContent.text = it.banner?.content
            binding.tvRule.text = it.banner?.intro
            hrefText = it.banner?.href_text
            hrefUrl = it.banner?.href_url
            binding.tvRuleHref.text = hrefText
            // OR-ing keeps the paint's existing flags and only adds the underline, so repeated
            // detail results leave it unchanged.
            binding.tvRuleHref.paint.flags = binding.tvRuleHref.paint.flags or Paint.UNDERLINE_TEXT_FLAG;
            binding.tvLeagueName.text = it.name
            binding.tvPoints.text = it.points
            binding.tvLeagueSign.text = it.intro
            binding.tvMemberCount.text = "战队成员 ${it.member_count}"
            // Status 0 shows the apply button and any other value shows the joined label, so
            // exactly one of the two is visible.
            if (it.status == 0) {
                binding.tvApplyToJoin.visibility = View.VISIBLE
                binding.tvJoined.visibility = View.GONE
            } else {
                binding.tvApplyToJoin.visibility = View.GONE
                binding.tvJoined.visibility = View.VISIBLE
            }
            adapter.setList(it.members)
        }
        binding.tvApplyToJoin.setOnClickListener {
            leagueViewModel?.toJoin(secretKey, "0")
        }
        binding.tvRuleHref.setOnClickListener {
            WebImageActivity.forward(activity as AppCompatActivity, hrefUrl, hrefText)
        }
        // Only the avatar child opens the member's personal page. Clicks on other children fall
        // through the when and do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.touXiang -> {
                    PersonalPageActivity.forward(this, item.user_id)
                }
            }
        }
    }

    private fun loadData() {
        leagueViewModel?.getLeagueInviteDetail(secretKey)
    }

}
