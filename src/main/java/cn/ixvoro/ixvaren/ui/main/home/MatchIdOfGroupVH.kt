/*
 * Renders one event's sign-up groups as a list inside a home-screen fragment and routes taps on
 * each row to the matching screen. The constructor hands the event bean, user id, sign-up id and
 * ranking URL to the base holder, and processArguments reads them back by position, turning each
 * entry of the bean's list into a row entity held in data. init expects data to be filled already:
 * it wires the RecyclerView, gives data to the inner adapter and installs one child-click listener
 * that branches on the tapped view id and the row's rule_type, line_type, status and related
 * flags. The adapter maps eleven item types to layouts and, in convert, sets texts, images and
 * button states from those same fields, so a change to the status rules on one side usually needs
 * the matching change on the other.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.MatchEventTeamAdapter
import cn.ixvoro.ixvaren.databinding.VhMatchIdOfGroupBinding
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.db.bean.ProgressClock
import cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.move.TwelveZodiacParts
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.ui.team.TeamAchievementActivity
import cn.ixvoro.ixvaren.ui.team.TeamCooperateRacingActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.utils.WhetherAllowRunUtils
import cn.ixvoro.ixvaren.widget.progress.MileageProgressView
import cn.ixvoro.ixvaren.widget.progress.StepProgressView

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.view.AbsFragmentViewHolder
import com.dortaza.androidbasic.widget.drawable.ArrowDrawable
import com.dortaza.net.AppResponse
import com.example.playlive.net.ApiClient
import com.hjq.http.listener.OnHttpListener
import com.hjq.xtoast.XToast

import de.hdodenhof.circleimageview.CircleImageView

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

/**
 * 首页 -- 赛事数据分组展示
 */
class MatchIdOfGroupVH : AbsFragmentViewHolder<VhMatchIdOfGroupBinding> {

    /**
     * Inflates the holder's layout through the base class's inflater and registers it as the
     * binding; binding.recyclerMatchIdOfGroup, used in init, comes from this call.
     */
    override fun initBind() {
        setBinding(VhMatchIdOfGroupBinding.inflate(inflater))
    }

    /**
     * Row entities built by processArguments, one per entry of the event bean's list; null until
     * that runs, then handed to the adapter and patched in place by the avatar observer.
     */
    private var data: MutableList<MatchIdOfGroupMultiEntity>? = null

    /**
     * Event-level bean kept for its team_url, which every team-sign navigation reads; stays null
     * if the first argument is not a GetsaishiBean.
     */
    private var matchBean: GetsaishiBean? = null
    /**
     * Forwarded to OfflineCompetitionActivity; empty until processArguments finds a String in
     * position 1.
     */
    private var userId: String = ""
    private var signupId: Int = 0
    /**
     * gameId and gameName come from the event bean and are shared by all rows, unlike signup_id,
     * which each click reads from the tapped row's own bean.
     */
    private var gameId: Int = 0
    private var gameName: String? = null
    /**
     * Base URL of the ranking page; the tv_show_fragment click appends "&user_id=...&platform=app"
     * to it, so it is expected to carry a query string already.
     */
    private var url: String? = null

    /**
     * Created in init; the click listener and every rebind go through it, so nothing may touch it
     * before init runs.
     */
    private lateinit var adapter: MatchIdOfGroupAdapter

    /**
     * Its avatarLiveData feeds the current user's avatar into every row bean.
     */
    private var mProfileViewModel: ProfileViewModel? = null

    /**
     * Passes the event bean, user id, sign-up id and URL to the base in exactly the order
     * processArguments unpacks them (indices 0 to 3); swapping either side does not fail loudly,
     * because each unpacking uses as? and just skips a value of the wrong type.
     */
    constructor(
        fragment: Fragment,
        activity: FragmentActivity?,
        parentView: ViewGroup,
        matchInfo: GetsaishiBean,
        userId: String?,
        signupId: Int?,
        url: String?
    ) : super(
        fragment,
        parentView,
        matchInfo,
        userId,
        signupId,
        url
    ) {
        // Stored here because the read-only properties at the end of the class have no
        // initialiser; activity may be null, and the hint toast and team-sign calls receive it as
        // is.
        this.activity = activity
        this.fragment = fragment
    }

    override fun init() {
        // A vertical list built on the parent view's context; with the item animator set to null,
        // rebinding a row swaps its content in place without change animations.
        binding.recyclerMatchIdOfGroup.layoutManager = LinearLayoutManager(mParentView.context)
        binding.recyclerMatchIdOfGroup.itemAnimator = null
        adapter = MatchIdOfGroupAdapter()
        binding.recyclerMatchIdOfGroup.adapter = adapter

        // Built with a direct constructor call on the application instance, so each init gets its
        // own model rather than one shared through a ViewModelProvider.
        mProfileViewModel = ProfileViewModel(CustomApp.sInstance)
        // Scoped to the fragment's view lifecycle, so updates stop once that view is destroyed;
        // each emitted avatar is written into every row's bean, and convert reads me_img the next
        // time a row binds.
        mProfileViewModel?.avatarLiveData?.observe(mFragment.viewLifecycleOwner) {
            data?.forEach { matchIdOfGroupMultiEntity: MatchIdOfGroupMultiEntity ->
                matchIdOfGroupMultiEntity.matchInfoBean.me_img = it
            }
        }
        // Hands the entity list built by processArguments to the adapter; if processArguments has
        // not run yet, data is still null and the adapter starts with no rows.
        adapter.setList(data)

        // One listener serves every id registered with addChildClickViewIds in the adapter;
        // position indexes adapter.data, so it reads the row as it is currently bound.
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            val matchInfo = bean.matchInfoBean
            when (view.id) {
                // Branches are tested in order and the first match wins: repeat asks for
                // confirmation first, then rule_type 4, or 5 unless status is 300, opens the
                // offline screen, then rule_type 6, then online runs, then offline enter buttons,
                // then finished states. Example: rule_type 5, status 300, line_type 2, btn_type 2
                // fails the first five tests and reaches the status 300 certificate branch.
                R.id.btnMatchIdOfGroupEnter -> {
                    // repeat is nullable, so comparing with == true treats null as false.
                    if (matchInfo.repeat == true)
                        dialog(matchInfo.signup_id,matchInfo.mBatchId)
                    else if (matchInfo.rule_type == 4 ||
                        (matchInfo.rule_type == 5 && matchInfo.status != 300)
                    ) {
                        toOfflineCompetitionActivity(matchInfo.signup_id,matchInfo.status_text,matchInfo.pack_id)
                    } else if (matchInfo.rule_type == 6) {
                        // For team racing, status 3 leads to the certificate; any other status
                        // opens the team racing screen with the event's gameId and the row's
                        // sign-up id.
                        if (matchInfo.status == 3) {
                            if (!matchInfo.cert.isNullOrEmpty()) {
                                TitleWebViewActivity.forward(fragment.requireContext(), matchInfo.cert, "比赛证书", true)
                            } else {
                                toast("证书未发布")
                            }
                        } else {
                            // Skipped when the fragment is no longer attached to an activity.
                            mFragment.activity?.let {
                                TeamCooperateRacingActivity.forward(it,gameId,matchInfo.signup_id)
                            }
                        }
                    } else if (((matchInfo.line_type == 1) && (matchInfo.status != 3 && matchInfo.status != 5))
                    ) {
                        WhetherAllowRunUtils(
                            mFragment.activity as AppCompatActivity,
                            matchInfo.signup_id,matchInfo.mBatchId
                        ).toRun()
                    } else if (matchInfo.line_type == 2 && matchInfo.btn_type == 1){
                        toOfflineCompetitionActivity(matchInfo.signup_id,matchInfo.status_text,matchInfo.pack_id)
                    }else if (matchInfo.status == 3 || matchInfo.status == 300) {
                        if (!matchInfo.cert.isNullOrEmpty()) {
                            TitleWebViewActivity.forward(fragment.requireContext(), matchInfo.cert, "比赛证书", true)
                        } else {
                            toast("证书未发布")
                        }
                    } else {
                        LogUtils.i(matchInfo.status_text)
                    }
                }
                // convert shows these review controls only for offline rows outside rule types 4
                // to 6: the text at status 250 and the image at status 300.
                R.id.btnMatchReview, R.id.tv_match_review -> {
                    toOfflineCompetitionActivity(matchInfo.signup_id,matchInfo.status_text,matchInfo.pack_id)
                }
                R.id.txtGotoTeam -> {
                    // Team sign-up page for this row; the page URL comes from the event bean, not
                    // from the row.
                    TeamSignWebViewActivity.forward(activity, gameId, matchInfo.name, matchInfo.signup_id, matchBean?.team_url)
                }
                // Toggles a bubble hint: a tap while one is showing cancels it, otherwise a new
                // one is built, styled and shown against the tapped view.
                R.id.btnShowNotStartHint -> {
                    if (xToast != null) {
                        xToast!!.cancel()
                        xToast = null
                    } else {
                        // Lasts 2000 ms, and tapping its text closes it; onDismiss clears the
                        // field, so the next tap builds a fresh hint instead of cancelling one
                        // that is already gone. A null team_up_time becomes an empty string in the
                        // message.
                        xToast = XToast<XToast<*>>(activity)
                            .setContentView(R.layout.dialog_hint_team_not_start)
                            .setDuration(2000)
                            .setText(R.id.txtHintTeamNotStart, "战队组建将于" + (matchInfo.team_up_time ?: "") + "开始")
                            .setOnClickListener(R.id.txtHintTeamNotStart) { toast, view -> toast.cancel() }
                            .setOnToastLifecycle(object : XToast.OnLifecycle {
                                override fun onDismiss(toast: XToast<*>?) {
                                    super.onDismiss(toast)
                                    xToast = null
                                }
                            })
                        // Gives the hint text a light-blue background with an arrow centred on its
                        // bottom edge; the bubble is then dropped against the tapped view, offset
                        // by 10 dp.
                        ArrowDrawable.Builder(view.context)
                            .setArrowOrientation(Gravity.BOTTOM)
                            .setArrowGravity(Gravity.CENTER)
                            .setBackgroundColor(ColorUtils.string2Int("#E2F0FF"))
                            .apply(if (xToast != null) xToast!!.findViewById(R.id.txtHintTeamNotStart) else null)

                        if (xToast != null) {
                            xToast!!.showAsDropDown(view, Gravity.TOP, 0, SizeUtils.dp2px(10f))
                        }
                    }
                }
                R.id.ll_team -> {
                    //跳组队
                    TeamSignWebViewActivity.forward(activity, gameId, matchInfo.name, matchInfo.signup_id, matchBean?.team_url)
                }
                // Rows with team_id 0 ignore the tap. Team racing (rule_type 6) opens the
                // achievement screen by the row's id; other rule types open the achievement_url
                // page joined to ApiClient.HOST.
                R.id.btnShowResultOfGroupEnter -> {
                    if (matchInfo.team_id == 0)
                        return@setOnItemChildClickListener
                    if (matchInfo.rule_type == 6) {
                        TeamAchievementActivity.forward(mFragment.activity as? AppCompatActivity, matchInfo.id, matchInfo.signup_id)
                    } else {
                        TitleWebViewActivity.forward(
                            fragment.requireContext(), ApiClient.HOST + matchInfo.achievement_url, "成绩详情", false
                        )
                    }
                }
                // Same team_id 0 guard as the result button, then either the certificate page or
                // the not-published toast.
                R.id.btnShowCertificateOfGroupEnter -> {
                    if (matchInfo.team_id == 0)
                        return@setOnItemChildClickListener
                    if (!matchInfo.cert.isNullOrEmpty()) {
                        TitleWebViewActivity.forward(fragment.requireContext(), matchInfo.cert, "比赛证书", true)
                    } else {
                        toast("证书未发布")
                    }
                }
                // Only game_type 1 rows open the achievement page; convert fills this text for
                // other game types too, but taps on those rows do nothing.
                R.id.tvMatchIdOfGroupJingScoreTime -> {
                    if (matchInfo.game_type == 1)
                        TitleWebViewActivity.forward(
                            fragment.requireContext(), ApiClient.HOST + matchInfo.achievement_url, "成绩详情", false
                        )
                }
                // Opens the online team screen with the row's team id, name, sign-up id and line
                // type; convert shows tv_show only on rule_type 4 or 5 rows whose is_score is 1.
                R.id.tv_show -> {
                    OnLineTeamActivity.forward(mFragment.activity as? AppCompatActivity, matchInfo.team_id, matchInfo.team_name, matchInfo.signup_id, matchInfo.line_type)
                    LogUtils.d(matchInfo.team_id.toString())
                    LogUtils.d(matchInfo.signup_id.toString())
                }
                // Joins url with the user id stored in EasyStorer, or 0 when none is stored.
                // Example: a url ending in "?id=7" and a stored id of 42 give
                // "...?id=7&user_id=42&platform=app".
                R.id.tv_show_fragment -> TitleWebViewActivity.forward(
                fragment.requireContext(), url + "&user_id=" + EasyStorer.get("userId", 0L) + "&platform=app", "成绩榜单", false
                )
            }
        }
    }

    /**
     * Combines the row's sign-up id, status text and package id with the holder-wide userId,
     * gameId and gameName before opening the offline screen.
     */
    private fun toOfflineCompetitionActivity(signupId: Int,status: String?,packageId: Int){
        OfflineCompetitionActivity.forward(mFragment.activity as? AppCompatActivity, userId, signupId,status, gameId, gameName,packageId)
    }

    /**
     * Unpacks the constructor's values by position. Any non-empty call replaces data with a fresh
     * list, even when the first value is not a GetsaishiBean, in which case the list stays empty;
     * every as? cast leaves its field unchanged when the type does not match. Example: a bean
     * whose list has three entries yields three row entities in the same order.
     */
    override fun processArguments(vararg args: Any?) {
        if (args.isNotEmpty()) {
            data = ArrayList()
            val bean = args[0] as? GetsaishiBean
            bean?.let {
                gameId = it.game_id
                gameName = it.full_game_name
                it.list?.forEach { saiShis ->
                    data?.add(MatchIdOfGroupMultiEntity(saiShis))
                }
                matchBean = it
            }
            val id = args[1] as? String
            id?.let {
                userId = it
            }
            val sinId = args[2] as? Int
            sinId?.let {
                signupId = it
            }
            val url1 = args[3] as? String
            url1?.let {
                url = it
            }
        }
    }

    /**
     * The hint currently on screen, or null; the btnShowNotStartHint branch uses it to choose
     * between cancelling and showing.
     */
    var xToast: XToast<*>? = null

    /**
     * Confirmation for repeat rows, since starting again clears the streak count named in the
     * message. Confirm runs the same start check that online rows use, cancel dismisses, and
     * setCancelable(false) after show leaves the two buttons as the only way out.
     */
    private fun dialog(signupId: Int?, mBatchId: String?) {
        MessageDialog.Builder(mParentView.context)
            .setMessage("此为连续打卡挑战，您的打卡记录将清零重新统计")
            .setCancel("取消")
            .setConfirm("确定")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    WhetherAllowRunUtils(mFragment.activity as AppCompatActivity, signupId, mBatchId).toRun()

                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    dialog?.dismiss()
                }
            })
            .show().setCancelable(false)
    }

    /**
     * Maps each entity's item type to a layout and binds it: types 0 to 5 use match layouts and 6
     * to 10 use move layouts, with 3 and 5 sharing the completed match layout and 8 and 10 sharing
     * the completed move layout.
     */
    inner class MatchIdOfGroupAdapter :
        BaseMultiItemQuickAdapter<MatchIdOfGroupMultiEntity, BaseViewHolder>() {

        /**
         * One list shared by every "次" row: each bind of such a row clears it and refills it from
         * clock_new before passing it to TwelveZodiacParts.
         */
        private val clockList: MutableList<ProgressClock> = mutableListOf()

        init {
            addItemType(
                0,
                R.layout.item_match_id_of_group_not_start
            )
            addItemType(
                1,
                R.layout.item_match_id_of_group_start_today
            )
            addItemType(
                2,
                R.layout.item_match_id_of_group_underway
            )
            addItemType(
                3,
                R.layout.item_match_id_of_group_completed
            )
            addItemType(
                4,
                R.layout.item_match_id_of_group_not_completed
            )
            addItemType(
                5,
                R.layout.item_match_id_of_group_completed
            )

            addItemType(
                6,
                R.layout.item_move_of_group_not_start
            )
            addItemType(
                7,
                R.layout.item_move_of_group_underway
            )
            addItemType(
                8,
                R.layout.item_move_of_group_completed
            )
            addItemType(
                9,
                R.layout.item_move_of_group_not_completed
            )

            addItemType(
                10,
                R.layout.item_move_of_group_completed
            )

            // Only ids registered here reach the child-click listener in init; a new clickable
            // control needs both an entry here and a branch there.
            addChildClickViewIds(R.id.btnMatchIdOfGroupEnter)
            addChildClickViewIds(
                R.id.ll_team,
                R.id.tv_show,
                R.id.txtGotoTeam,
                R.id.btnShowNotStartHint
            )
            addChildClickViewIds(R.id.btnShowResultOfGroupEnter)
            addChildClickViewIds(R.id.tv_show_fragment)
            addChildClickViewIds(R.id.btnShowCertificateOfGroupEnter)
            addChildClickViewIds(R.id.btnMatchReview)
            addChildClickViewIds(R.id.tvMatchIdOfGroupJingScoreTime)
            addChildClickViewIds(R.id.tv_match_review)
        }

        /**
         * Each field holds the last widget created in convert; a bind that uses one builds a new
         * instance, so no state passes from one row to the next through these fields.
         */
        private var twelveZodiacParts: TwelveZodiacParts? = null
        private var mileageProgressView: MileageProgressView? = null
        private var stepProgressView: StepProgressView? = null

        /**
         * Recreated whenever a row with a non-empty team_list binds; the field keeps only the most
         * recent one.
         */
        private var matchEventTeamAdapter: MatchEventTeamAdapter? = null


        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MatchIdOfGroupMultiEntity) {
            val datum = item.matchInfoBean
            // Back to the row layouts' default (gone): the branches below only ever show these, so
            // a reused holder would keep showing what its earlier row showed.
            for (id in intArrayOf(R.id.tv_match_review, R.id.btnMatchReview, R.id.btnShowResultOfGroupEnter,
                    R.id.btnShowCertificateOfGroupEnter, R.id.tv_show_fragment, R.id.tv_show)) {
                // getViewOrNull lets one loop serve every item layout, even layouts that lack some
                // of these ids.
                holder.getViewOrNull<View>(id)?.visibility = View.GONE
            }
            // game_type 2 rows get a progress widget chosen by suffix and simpler button rules;
            // every other game type takes the else branch, which adds offline times, team lists
            // and rule_type-specific buttons.
            if (datum.game_type == 2) {
                if (datum.line_type == 1){
                    val rulesView = holder.getViewOrNull<LinearLayout>(R.id.tv_rules)
                    rulesView?.visibility = View.VISIBLE
                    val dataView = holder.getViewOrNull<TextView>(R.id.tv_data)
                    dataView?.text = datum.details ?: ""
                }
                val todayImage = holder.getViewOrNull<ImageView>(R.id.imgMatchIdOfGroupToday)
                // Status 110 shows the today marker; INVISIBLE rather than GONE keeps its space,
                // so the row layout does not shift.
                todayImage?.visibility = if (datum.status == 110) View.VISIBLE else View.INVISIBLE

                // Coil loads the avatar that the ProfileViewModel observer wrote into me_img; both
                // the placeholder and the error image are the default avatar.
                val imgView = holder.getViewOrNull<CircleImageView>(R.id.avatarMatchIdOfGroup)
                imgView?.let {
                    val url = datum.me_img ?: ""
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(url)
                        .target(it)
                        .apply {
                            placeholder(R.mipmap.touxiang_36)
                            error(R.mipmap.touxiang_36)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }

                // The medal shows golden while loading and falls back to grey if the load fails.
                val medalImg = holder.getViewOrNull<ImageView>(R.id.iv_medals)
                medalImg?.let {
                    val url = datum.medal_img ?: ""
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(url)
                        .target(it)
                        .apply {
                            placeholder(R.drawable.match_medal_golden)
                            error(R.drawable.match_medal_gray)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }

                when {
                    // suffix picks the progress widget: "KM" a MileageProgressView, "次"
                    // TwelveZodiacParts, "步" a StepProgressView; any other suffix leaves
                    // progressLayout as it was.
                    datum.suffix == "KM" -> {
                        mileageProgressView = MileageProgressView(context, null, 1)
                        mileageProgressView!!.setTarget(
                            datum.total,
                            datum.target,
                            datum.suffix
                        )

                        mileageProgressView!!.setProgress(
                            datum.proportion.toInt(),
                            datum.used,
                            datum.surplus
                        )
                        mileageProgressView!!.setRequirement(datum.claim)
                        val progressLayout = holder.getViewOrNull<FrameLayout>(R.id.progressLayout)
                        // Clearing before adding keeps a recycled row from stacking a second
                        // progress widget over the old one.
                        progressLayout?.removeAllViews()
                        progressLayout?.addView(mileageProgressView)
                    }
                    datum.suffix == "次" -> {
                        clockList.clear()
                        // Numbers each clock from 1 in list order, so the third entry gets "3";
                        // this writes into the bean objects themselves.
                        datum.clock_new?.forEachIndexed { index, progressClock ->
                            progressClock.number = (index + 1).toString()
                            clockList.add(progressClock)
                        }

                        // getView, unlike the getViewOrNull calls around it, needs the layout to
                        // contain progressLayout. Total and used drop any fraction before becoming
                        // text, so 12.7 shows as "12".
                        twelveZodiacParts = TwelveZodiacParts(
                            this@MatchIdOfGroupVH.fragment,
                            holder.getView(R.id.progressLayout),
                            clockList,
                            datum.total.toInt().toString(),
                            datum.used.toInt().toString(), datum.claim
                        )
                        twelveZodiacParts?.addToParent()
                    }
                    datum.suffix == "步" -> {
                        stepProgressView = StepProgressView(context, null, 1)
                        // Step counts are handed over as whole numbers; proportion, used and
                        // surplus drop any fraction in the same way.
                        stepProgressView!!.setTarget(
                            datum.total.toInt(),
                            datum.target
                        )
                        stepProgressView!!.setProgress(
                            datum.proportion.toInt(),
                            datum.used.toInt(),
                            datum.surplus.toInt()
                        )
                        stepProgressView!!.setRequirement(datum.claim)
                        val progressLayout = holder.getViewOrNull<FrameLayout>(R.id.progressLayout)
                        progressLayout?.removeAllViews()
                        progressLayout?.addView(stepProgressView)
                    }
                    else -> {}
                }

                val rulesView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupName)
                rulesView?.text = datum.package_name

                // game_type 2 rows hide both score labels and show time_used, or "00:00" when it
                // is null, in every time field.
                val jingView = holder.getViewOrNull<TextView>(R.id.tv_jing)
                jingView?.visibility = View.GONE

                val jingScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)
                jingScoreTimeView?.text = "" + (datum.time_used ?: "00:00")

                val dahuiView = holder.getViewOrNull<TextView>(R.id.tv_dahui)
                dahuiView?.visibility = View.GONE

                val gunScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunScoreTime)
                gunScoreTimeView?.text = ""

                val gunTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)
                gunTimeView?.text = String.format("%s", datum.time_used ?: "00:00")

                val startTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)
                startTimeView?.text = String.format("%s", datum.time_used ?: "00:00")

                val timeUsedView = holder.getViewOrNull<TextView>(R.id.tv_time_used)
                timeUsedView?.text = String.format("%s", datum.time_used ?: "00:00")

                // The certificate image is set first for any non-zero status, and the repeat and
                // status blocks below can replace it. Example: status 2 with a cert and repeat
                // false first gets the red certificate image, then the red enter image from the
                // status 1 or 2 block.
                if (datum.status != 0) {
                    if (!datum.cert.isNullOrEmpty()) {
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_red)
                        enterBtn?.isClickable = true
                    } else {
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                        enterBtn?.isClickable = false
                    }
                }

                // A repeat row shows the retry image and is clickable; otherwise status 0 gives a
                // grey, non-clickable enter button and statuses 1 and 2 a red, clickable one.
                if (datum.repeat == true){
                    val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    enterBtn?.setImageResource(R.drawable.chong_xin_tiao_zhan_bt)
                    enterBtn?.isClickable = true
                }else{
                    if (datum.status == 0) {
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.match_btn_enter_online_gray)
                        enterBtn?.isClickable = false
                    }

                    if (datum.status == 1 || datum.status == 2) {
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.move_btn_enter_red)
                        enterBtn?.isClickable = true
                    }
                }

                val saishiView = holder.getViewOrNull<TextView>(R.id.tv_saishi)
                saishiView?.text = String.format("%s", datum.status_text)

                val playerView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupPlayer)
                playerView?.text = datum.name

                val numberView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupNumber)
                numberView?.text = Utils.emptyPlace(
                    datum.no,
                    R.string.match_list_item_number_card_not_assign
                )
            } else {
                // Horizontal team list, filled further down only when team_list has entries.
                val recyclerLin = holder.getViewOrNull<RecyclerView>(R.id.rv_team)

                // Starts clickable on each bind; the blocks below may grey and disable it
                // depending on line_type, status, btn_type and cert.
                val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                enterBtn?.isClickable = true

                // ll_team starts hidden and is shown only when team_list has entries.
                holder.setGone(R.id.ll_team, true)

                val dataView = holder.getViewOrNull<TextView>(R.id.tv_data)
                dataView?.visibility = if (datum.line_type == 1) View.VISIBLE else View.GONE
                dataView?.text = if (datum.line_type == 1) datum.details else ""

                val todayImage = holder.getViewOrNull<ImageView>(R.id.imgMatchIdOfGroupToday)
                todayImage?.visibility = if (datum.status == 110) View.VISIBLE else View.INVISIBLE

                val imgView = holder.getViewOrNull<CircleImageView>(R.id.avatarMatchIdOfGroup)
                imgView?.let {
                    val url = datum.me_img ?: ""
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(url)
                        .target(it)
                        .apply {
                            placeholder(R.mipmap.touxiang_36)
                            error(R.mipmap.touxiang_36)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }

                val medalImg = holder.getViewOrNull<ImageView>(R.id.iv_medals)
                medalImg?.let {
                    val url = datum.medal_img ?: ""
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(url)
                        .target(it)
                        .apply {
                            placeholder(R.drawable.match_medal_golden)
                            error(R.drawable.match_medal_gray)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }

                val rulesView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupName)
                rulesView?.text = datum.package_name

                // Online rows show the rules, hide the jing and dahui labels and the jing score
                // time, and put time_used in every time field.
                if (datum.line_type == 1){
                    val rulesView = holder.getViewOrNull<LinearLayout>(R.id.tv_rules)
                    rulesView?.visibility = View.VISIBLE

                    val dahuiView = holder.getViewOrNull<TextView>(R.id.tv_dahui)
                    dahuiView?.visibility = View.GONE

                    val jingView = holder.getViewOrNull<TextView>(R.id.tv_jing)
                    jingView?.visibility = View.GONE

                    val jingScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)
                    jingScoreTimeView?.visibility = View.GONE

                    val gunScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunScoreTime)
                    gunScoreTimeView?.visibility = View.VISIBLE
                    gunScoreTimeView?.text = String.format("%s", datum.time_used ?: "00:00")

                    val gunTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)
                    gunTimeView?.text = String.format("%s", datum.time_used ?: "00:00")

                    val startTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)
                    startTimeView?.text = String.format("%s", datum.time_used ?: "00:00")

                    val timeUsedView = holder.getViewOrNull<TextView>(R.id.tv_time_used)
                    timeUsedView?.text = String.format("%s", datum.time_used ?: "00:00")
                }else if (datum.line_type == 2){
                    val startTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)
                    startTimeView?.text = String.format("%s", datum.close_door_time)

                    val timeUsedView = holder.getViewOrNull<TextView>(R.id.tv_time_used)
                    timeUsedView?.text = String.format("%s", datum.close_door_time)

                    val rulesView = holder.getViewOrNull<LinearLayout>(R.id.tv_rules)
                    rulesView?.visibility = View.GONE

                    val jingScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)
                    jingScoreTimeView?.text = "" + (datum.achievement_dahui ?: "00:00") + " >"

                    // With no qiang value the dahui label is blanked, and the gun score text below
                    // is blank as well.
                    if (datum.qiang.isNullOrEmpty()){
                        val dahuiView = holder.getViewOrNull<TextView>(R.id.tv_dahui)
                        dahuiView?.text = ""
                    }

                    val gunScoreTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunScoreTime)
                    gunScoreTimeView?.text = datum.qiang ?: ""

                    val gunTimeView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)
                    gunTimeView?.text = String.format("%s", datum.close_door_time ?: "00:00")
                }

                //状态显示
                if (datum.line_type == 1){
                    // Online rows follow the same button rules as game_type 2, except statuses 1
                    // and 2 use the start_game image; repeat is handled only at the end of
                    // convert.
                    if (datum.status != 0) {
                        if (!datum.cert.isNullOrEmpty()) {
                            enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_red)
                            enterBtn?.isClickable = true
                        } else {
                            enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                            enterBtn?.isClickable = false
                        }
                    }
                }

                if (datum.line_type == 1){
                    if (datum.status == 0) {
                        enterBtn?.setImageResource(R.drawable.match_btn_enter_online_gray)
                        enterBtn?.isClickable = false
                    }

                    if (datum.status == 1 || datum.status == 2) {
                        enterBtn?.setImageResource(R.drawable.start_game)
                        enterBtn?.isClickable = true
                    }
                }

                val saishiView = holder.getViewOrNull<TextView>(R.id.tv_saishi)
                saishiView?.text = String.format("%s", datum.status_text)

                val playerView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupPlayer)
                playerView?.text = datum.name

                val numberView = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupNumber)
                numberView?.text = Utils.emptyPlace(
                    datum.no,
                    R.string.match_list_item_number_card_not_assign
                )

                //状态承载
                if (datum.status == 300){
                    // Offline enter-type buttons: at status 300, btn_status 0 greys and disables
                    // the button and btn_status 1 makes it red and clickable, while any other
                    // btn_status leaves it as set above; outside status 300 the button is always
                    // red and clickable.
                    if (datum.line_type == 2 && datum.btn_type == 1){
                        if (datum.btn_status == 0){
                            enterBtn?.setImageResource(R.drawable.match_btn_enter_gray)
                            enterBtn?.isClickable = false
                        }
                    }
                    if (datum.line_type == 2 && datum.btn_type == 1){
                        if (datum.btn_status == 1){
                            enterBtn?.setImageResource(R.drawable.match_btn_enter_red)
                            enterBtn?.isClickable = true
                        }
                    }
                }else{
                    if (datum.line_type == 2 && datum.btn_type == 1){
                        enterBtn?.setImageResource(R.drawable.match_btn_enter_red)
                        enterBtn?.isClickable = true
                    }
                }

                // btn_type 2 turns the button into the certificate view, red and clickable only
                // when cert is present, in line with the click handler's certificate branches.
                if (datum.line_type == 2 && datum.btn_type == 2){
                    if (!datum.cert.isNullOrEmpty()) {
                        enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_red)
                        enterBtn?.isClickable = true
                    } else {
                        enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                        enterBtn?.isClickable = false
                    }
                }

                //回顾显示
                if (datum.line_type == 2 && (datum.rule_type != 4 && datum.rule_type != 5 && datum.rule_type != 6)){
                    // Only status 250 or 300 shows a review control; any other status keeps both
                    // hidden, as the reset at the top of convert left them.
                    if (datum.status == 250){
                        val matchReview = holder.getViewOrNull<TextView>(R.id.tv_match_review)
                        matchReview?.visibility = View.VISIBLE
                    }else if (datum.status == 300){
                        val btnMatchReview = holder.getViewOrNull<ImageView>(R.id.btnMatchReview)
                        btnMatchReview?.visibility = View.VISIBLE
                    }
                }

                // Each bind of a row with teams builds a new adapter with a horizontal layout;
                // tapping any team opens the same team-sign page for the row.
                if (datum.team_list != null && datum.team_list!!.isNotEmpty()) {
                    matchEventTeamAdapter = MatchEventTeamAdapter()
                    holder.setGone(R.id.ll_team, false)
                    val linear = LinearLayoutManager(context)
                    linear.orientation = RecyclerView.HORIZONTAL
                    recyclerLin?.layoutManager = linear
                    recyclerLin?.adapter = matchEventTeamAdapter
                    matchEventTeamAdapter?.setList(datum.team_list)
                    matchEventTeamAdapter?.setOnItemClickListener { adapter, view, position ->
                        TeamSignWebViewActivity.forward(activity, gameId, datum.name, datum.signup_id, matchBean?.team_url)
                    }
                }
                val linearTeam0 = holder.getViewOrNull<View>(R.id.linearGotoTeam)
                // The go-to-team block shows only when the row has no teams and pak_type is 1.
                linearTeam0?.visibility = if ((datum.team_list != null && datum.team_list!!.isNotEmpty()) || datum.pak_type != 1) View.GONE else View.VISIBLE

                val txtTeam0 = holder.getViewOrNull<View>(R.id.txtGotoTeam)
                val linearTeam1 = holder.getViewOrNull<View>(R.id.linearTeamNotStart)
                val nowStr = TimeUtils.getNowString()

                // Plain string comparison of the current time text against team_up_time, so both
                // must use the same format for the order to hold. A null team_up_time compares as
                // empty, which any current-time text meets or exceeds, so the go-to-team text
                // shows and the not-started hint hides.
                if (nowStr.compareTo(datum.team_up_time ?: "") >= 0) {
                    txtTeam0?.visibility = View.VISIBLE
                    linearTeam1?.visibility = View.GONE
                } else {
                    txtTeam0?.visibility = View.GONE
                    linearTeam1?.visibility = View.VISIBLE
                }

                // rule_type 4 by status: 100 hides the team name; 200, -100 and 140 add the result
                // button; 240 shows result and enter but hides the certificate; 250 shows the
                // team, result and ranking link with the result-style enter image; 300 adds the
                // certificate button. tv_show follows is_score.
                if (datum.rule_type == 4) {
                    //状态为100时，tvMatchIdOfGroupTeam不显示
                    if (datum.status == 100) {
                        val tvTeam = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)
                        tvTeam?.visibility = View.GONE
                    }
                    //成就详情200，-100，140
                    if (datum.status == 200 || datum.status == -100
                        || datum.status == 140
                    ) {
                        val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                        btn?.visibility = View.VISIBLE
                    }
                    if (datum.status == 240) {
                        holder.setVisible(R.id.btnShowResultOfGroupEnter, true)
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.visibility = View.VISIBLE
                        holder.setGone(R.id.btnShowCertificateOfGroupEnter, true)
                    }
                    if (datum.status == 250) {
                        val tvTeam = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)
                        tvTeam?.text = datum.team_name
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.bg_result_red)
                        enterBtn?.visibility = View.VISIBLE
                        val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                        btn?.visibility = View.VISIBLE
                        val showFragment = holder.getViewOrNull<TextView>(R.id.tv_show_fragment)
                        showFragment?.visibility = View.VISIBLE
                        val btnCer = holder.getViewOrNull<ImageView>(R.id.btnShowCertificateOfGroupEnter)
                        btnCer?.visibility = View.GONE
                    }
                    //状态为300 已获得证书
                    if (datum.status == 300) {
                        val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        enterBtn?.setImageResource(R.drawable.bg_result_red)
                        enterBtn?.visibility = View.VISIBLE
                        val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                        btn?.visibility = View.VISIBLE

                        val btnCer = holder.getViewOrNull<ImageView>(R.id.btnShowCertificateOfGroupEnter)
                        btnCer?.visibility = View.VISIBLE
                    }
                    val tvShow = holder.getViewOrNull<TextView>(R.id.tv_show)
                    tvShow?.visibility = if (datum.is_score == 1) View.VISIBLE else View.GONE
                }
                // rule_type 5 always shows the team name, the enter button and the ranking link,
                // and hides ll_parent; statuses 260, -100 and 140 also make enter red with a
                // result button, and 200 adds only the result button.
                if (datum.rule_type == 5) {
                    val tvTeam = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)
                    tvTeam?.text = datum.team_name
                    val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    enterBtn?.visibility = View.VISIBLE

                    val showFragment = holder.getViewOrNull<TextView>(R.id.tv_show_fragment)
                    showFragment?.visibility = View.VISIBLE
                    //状态为260 / -100 / 140
                    if (datum.status == 260 || datum.status == -100 ||
                        datum.status == 140
                    ) {
                        enterBtn?.setImageResource(R.drawable.match_btn_enter_red)
                        enterBtn?.isClickable = true
                        val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                        btn?.visibility = View.VISIBLE
                    }
                    //成就详情200
                    if (datum.status == 200) {
                        val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                        btn?.visibility = View.VISIBLE
                    }
                    val tvTeam2 = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)
                    tvTeam2?.text = datum.team_name
                    val llTvTeam = holder.getViewOrNull<LinearLayout>(R.id.ll_tvMatchIdOfGroupTeam)
                    llTvTeam?.visibility = View.VISIBLE
                    val llParent = holder.getViewOrNull<LinearLayout>(R.id.ll_parent)
                    llParent?.visibility = View.GONE
                    val tvShow = holder.getViewOrNull<TextView>(R.id.tv_show)
                    tvShow?.visibility = if (datum.is_score == 1) View.VISIBLE else View.GONE
                }
                //组队规则 rule_type = 6
                if (datum.rule_type == 6) {
                    val btn = holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)
                    btn?.visibility = View.VISIBLE

                    val enterBtn = holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    enterBtn?.setImageResource(R.drawable.match_btn_enter_red)
                    enterBtn?.isClickable = true

                    val tvTeam = holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)
                    tvTeam?.visibility = View.GONE

                    val tvShow = holder.getViewOrNull<TextView>(R.id.tv_show)
                    tvShow?.visibility = View.GONE
                    //状态为3  参赛证书显示和隐藏
                    if (datum.status == 3) {
                        if (!datum.cert.isNullOrEmpty()) {
                            enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_red)
                            enterBtn?.isClickable = true
                        } else {
                            enterBtn?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                            enterBtn?.isClickable = false
                        }
                    }
                }
                // Team label prefixed with "战队：", built from StringUtil.orReplace of team_name
                // with "未命名".
                val tvTeam2 = holder.getViewOrNull<TextView>(R.id.tv_team)
                tvTeam2?.text = String.format(
                    "战队：%s",
                    StringUtil.orReplace(datum.team_name, "未命名")
                )

                // Runs last, so the retry image wins over every image chosen above; only the image
                // changes here, and clickability stays as the earlier steps left it.
                if (datum.repeat == true){
                    enterBtn?.setImageResource(R.drawable.chong_xin_tiao_zhan_bt)
                }
            }
        }
    }

    //回调
    val onHttpListener: OnHttpListener<AppResponse<*>>
        get() = object : OnHttpListener<AppResponse<*>> {
            // The getter builds a new listener on every access; success, start and end do nothing,
            // and a failure only toasts the exception's message.
            override fun onHttpSuccess(result: AppResponse<*>?) {

            }

            override fun onHttpFail(e: Exception?) {
                toast(e?.message)
            }

            override fun onHttpStart(call: Call) {

            }

            override fun onHttpEnd(call: Call) {

            }
        }

    /**
     * Assigned once in the constructor; fragment supplies the context for the web pages and
     * TwelveZodiacParts, while activity, which may be null, goes to the team-sign pages and the
     * hint toast.
     */
    val fragment: Fragment
    val activity: FragmentActivity?
}
