/*
 * Binds each sign-up record into a match-detail card: team section visibility, tappable
 * highlighted phrases, package, start-time, points and result rows, a status badge and a row of
 * action buttons built in code. Each button tap goes through btOnClick, which picks a screen, web
 * page or server check by the button's type string. Every team-related tap ends in getFormTeam,
 * which fetches the league team list and either opens the team sign-up page directly or first
 * shows a picker. The two pickup-check dialogs are created on first use and then reused.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.CheckIdCardBeforeCollectDialog
import cn.ixvoro.ixvaren.dialog.CheckUserBeforeCollectDialog
import cn.ixvoro.ixvaren.dialog.match.SelectPosterDialog
import cn.ixvoro.ixvaren.rpc.dto.CheckBeforeCollectEntity
import cn.ixvoro.ixvaren.rpc.dto.PosterPopEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.PersonalApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.realName.RealNameActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.FormTeamDialogEntity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MiscellaneousEntity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.SignupsEntity
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.google.android.flexbox.FlexboxLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import priv.songxusheng.easystorer.EasyStorer

/**
 * activity is used to open screens and dialogs; gameId is passed to the child team adapter and to
 * most navigation and API calls.
 */
class SaiShiDetailAdapter(var activity: ComponentActivity, var gameId: Int) : BaseQuickAdapter<SignupsEntity, BaseViewHolder>(R.layout.item_saishi_detail) {
    /**
     * Replaced on every convert call, so it holds the adapter of the most recently bound item;
     * null when that item has no team or no btnUrl.
     */
    private var zhanDuiAdapter: ZhanDuiAdapter? = null

    override fun convert(holder: BaseViewHolder, item: SignupsEntity) {
        // The holder is kept out of the recycle pool, so the buttons added to it below stay with
        // this item's view.
        holder.setIsRecyclable(false)
        // Wrap-content height lets the card grow with the optional rows and the wrapping button
        // row.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.zhanDuiRecyclerView)
        // The child adapter needs team and btnUrl to be non-null. An empty btnUrl still creates
        // it, while teamImage below is hidden for an empty one.
        zhanDuiAdapter = if (item.team != null && item.team!!.btnUrl != null) {
            ZhanDuiAdapter(activity, gameId, item.team!!.btnUrl!!, item.id, item.name)
        } else {
            null
        }
        // A new horizontal layout manager is attached on each bind.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = zhanDuiAdapter
        // Only the first five team entries are shown: a list of 8 shows 5. A null list is passed
        // through as null.
        zhanDuiAdapter?.setList(item.team?.list?.take(5))
        // Tapping any team entry starts the same team-forming flow, whatever the position.
        zhanDuiAdapter?.setOnItemClickListener { adapter, view, position ->
            UMengCollection.addEvent(
                "Um_key_group", "组建战队"
            )
            getFormTeam(item.id, item)

        }
        val teamImage = holder.getView<ImageView>(R.id.teamImage)

        // Hidden when btnUrl is null or empty; tapping it logs an event and runs getFormTeam.
        teamImage.visibility = if (item.team?.btnUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        teamImage.setOnClickListener {
            UMengCollection.addEvent(
                "Um_key_group", "组建战队"
            )
            getFormTeam(item.id, item)
        }

        // One button per entry of item.btn, in list order, appended to the flex layout, which
        // wraps them onto new lines as needed.
        for (data in item.btn) {
            val btIcon = btIcon(data, item)
            holder.getView<FlexboxLayout>(R.id.threeBtLayout).addView(btIcon)
        }

        holder.getViewOrNull<TextView>(R.id.zhanDuiName)?.let {
            it.text = item.team?.name
        }
        holder.getView<TextView>(R.id.zuDuiBt).text = item.team?.btn


        // index is the start of the highlighted phrase inside urText; -1 means no clickable span
        // is added.
        var index = -1
        // builder stays null when urText is null, and the TextView then shows nothing.
        var builder = item.team?.urText?.let { SpanUtils().append(it).create() }
        if (item.team?.urMarkH5.isNotNullOrEmpty()) {
            // indexOf finds the first occurrence. For urText "Join Spring League now" and urMarkH5
            // "Spring League", index is 5 and the span covers characters 5 to 18.
            index = item.team?.urText?.indexOf(item.team!!.urMarkH5.toString())!!
        }

        if (index != -1) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UMengCollection.addEvent(
                        "Um_key_other", "联赛标签"
                    )
                    // The tap opens urMarkH5Str, a separate field from the phrase that is shown
                    // and matched.
                    LeagueActivityWebActivity.forward(activity, item.team!!.urMarkH5Str)
                }

                // The phrase is drawn in blue with no underline; the rest of the text keeps the
                // TextView's own style.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ColorUtils.string2Int("#007CFF")
                    ds.isUnderlineText = false
                }
            }
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the phrase is not
            // included in the span.
            builder!!.setSpan(clickableSpan, index, index + item.team!!.urMarkH5!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        holder.getView<TextView>(R.id.tvRightName).movementMethod = LinkMovementMethod.getInstance()
        holder.getView<TextView>(R.id.tvRightName).text = builder

        // team_type "nobody" shows the not-started block, plus zuDuiBt only when team.btn has
        // text. "someone" shows the team layout instead. Any other value hides both blocks.
        if (item.team_type == "nobody" && !item.team?.btn.isNullOrEmpty()) {
            holder.getView<LinearLayout>(R.id.zuDuiWeiKaiShiLayout).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.teamLayout).visibility = View.GONE
            holder.getView<TextView>(R.id.zuDuiBt).visibility = View.VISIBLE
        } else if (item.team_type == "nobody" && item.team?.btn.isNullOrEmpty()) {
            holder.getView<LinearLayout>(R.id.zuDuiWeiKaiShiLayout).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.teamLayout).visibility = View.GONE
            holder.getView<TextView>(R.id.zuDuiBt).visibility = View.GONE
        } else if (item.team_type == "someone") {
            holder.getView<LinearLayout>(R.id.zuDuiWeiKaiShiLayout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.teamLayout).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.zuDuiBt).visibility = View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.zuDuiWeiKaiShiLayout).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.teamLayout).visibility = View.GONE
            // Only this branch changes the separator view; the other three leave it as it was.
            holder.getView<View>(R.id.view).visibility = View.GONE
        }


        // Same span procedure as above, using text, markH5 and markH5Str, for the not-started
        // block's content only.
        if (item.team_type == "nobody") {
            holder.getView<TextView>(R.id.zuDuiTitle).text = item.team?.title

            // index and builder are reset so the urText result cannot carry over into this text.
            index = -1
            builder = item.team?.text?.let { SpanUtils().append(it).create() }
            if (item.team?.markH5.isNotNullOrEmpty()) {
                index = item.team?.text?.indexOf(item.team!!.markH5.toString())!!
            }

            if (index != -1) {
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UMengCollection.addEvent(
                            "Um_key_other", "联赛标签"
                        )
                        LeagueActivityWebActivity.forward(activity, item.team!!.markH5Str)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ColorUtils.string2Int("#007CFF")
                        ds.isUnderlineText = false
                    }
                }
                builder!!.setSpan(clickableSpan, index, index + item.team!!.markH5!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            holder.getView<TextView>(R.id.zuDuiContent).movementMethod = LinkMovementMethod.getInstance()
            holder.getView<TextView>(R.id.zuDuiContent).text = builder
        }


        // The package row shows only for a non-empty c_package_name and gets the "套餐：" label in
        // front.
        if (item.c_package_name.isNotNullOrEmpty()) {
            holder.getViewOrNull<TextView>(R.id.taoCan)?.let {
                it.visibility = View.VISIBLE
                it.text = "套餐：" + item.c_package_name
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.taoCan)?.visibility = View.GONE
        }

        // With a zone image, the title is built after the image loads. The bitmap keeps its width
        // but gets a height of dp_23, then the package name, a dp_8 gap and the image, vertically
        // centred, are set on saiShiName.
        if (item.league_zone_but_img.isNotNullOrEmpty()) {
            ImageUtil.loadImage(item.league_zone_but_img) {
                it?.let { it1 ->
                    val bitmap = ImageUtils.scale(it1, it1.width, this.getDimensionPixelSize(R.dimen.dp_23))
                    // Views must be changed on the main thread, so the text is set from a
                    // coroutine on the Main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        SpanUtils.with(holder.getView<TextView>(R.id.saiShiName)).append(item.package_name ?: "").appendSpace(this.getDimensionPixelSize(R.dimen.dp_8)).appendImage(bitmap).setVerticalAlign(SpanUtils.ALIGN_CENTER).create()
                    }
                }
            }
        } else {
            // Without a zone image, the title is the plain package name, which may be null.
            holder.getViewOrNull<TextView>(R.id.saiShiName)?.text = item.package_name
        }
        // The listener is always set, but it only navigates when a zone image URL exists, so plain
        // titles do nothing on tap.
        holder.getViewOrNull<TextView>(R.id.saiShiName)?.setOnClickListener {
            if (item.league_zone_but_img.isNotNullOrEmpty()) {
                LianSaiWebActivity.forward(context, item.league_zone_but_url, "", true)
            }
        }


        // 发枪时间
        if (item.qiang_at.isNullOrEmpty()) {
            holder.getViewOrNull<TextView>(R.id.qiangTime)?.visibility = View.GONE
        } else {
            // Shown only for a non-empty qiang_at, prefixed with its label.
            holder.getViewOrNull<TextView>(R.id.qiangTime)?.let {
                it.visibility = View.VISIBLE
                it.text = "发枪时间：" + item.qiang_at
            }
        }

        // 联赛积分
        if (item.league_points.isNotNullOrEmpty()) {
            // Same rule for league_points: shown with its label only when it has text.
            holder.getViewOrNull<TextView>(R.id.lianSaiJiFen)?.let {
                it.visibility = View.VISIBLE
                it.text = "联赛积分：" + item.league_points
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.lianSaiJiFen)?.visibility = View.GONE
        }

        // 参赛人
        holder.getViewOrNull<TextView>(R.id.canSaiRenText)?.text = "参赛人：" + item.name


        // The whole results block is hidden only when both personal and team results are null or
        // empty. Otherwise each sub-row follows its own value.
        if (item.geren_cj.isNullOrEmpty() && item.zhandui_cj.isNullOrEmpty()) {
            holder.getViewOrNull<LinearLayout>(R.id.chengjiLayout)?.visibility = View.GONE
        } else {
            holder.getViewOrNull<LinearLayout>(R.id.chengjiLayout)?.visibility = View.VISIBLE

            // 个人成绩
            if (item.geren_cj.isNullOrEmpty()) {
                holder.getViewOrNull<LinearLayout>(R.id.geRenChengJiLayout)?.visibility = View.GONE
            } else {
                holder.getViewOrNull<LinearLayout>(R.id.geRenChengJiLayout)?.visibility = View.VISIBLE
            }

            // 战队成绩
            if (item.zhandui_cj.isNullOrEmpty()) {
                holder.getViewOrNull<LinearLayout>(R.id.zhanDuiChengJiLayout)?.visibility = View.GONE
            } else {
                holder.getViewOrNull<LinearLayout>(R.id.zhanDuiChengJiLayout)?.visibility = View.VISIBLE
            }


            // 个人成绩详情
            if (item.geren_grade_url.isNullOrEmpty()) {
                // With no detail URL the row is disabled and gray. "暂未公布" replaces only a null
                // result, so an empty string shows as empty text.
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.isEnabled = false
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.text = item.geren_cj ?: "暂未公布"
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.setTextColor(Color.parseColor("#696969"))
            } else {
                // With a URL the row is enabled, blue, and " >" is added to the text to show it
                // can be tapped.
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.isEnabled = true
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.text = item.geren_cj + " >"
                holder.getViewOrNull<TextView>(R.id.chengJiText)?.setTextColor(Color.parseColor("#007CFF"))
            }


            // 战队成绩详情
            if (item.zhandui_grade_url.isNullOrEmpty()) {
                // Team result uses the same rule, keyed on zhandui_grade_url.
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.isEnabled = false
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.text = item.zhandui_cj ?: "暂未公布"
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.setTextColor(Color.parseColor("#696969"))
            } else {
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.isEnabled = true
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.text = item.zhandui_cj + " >"
                holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.setTextColor(Color.parseColor("#007CFF"))
            }
        }


        // 号码布
        if (item.no_img.isNullOrEmpty()) {
            // The bib number follows the same pattern, keyed on no_img: disabled gray with a
            // fallback, or enabled blue with " >".
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.isEnabled = false
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.text = item.no ?: "暂未公布"
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.setTextColor(Color.parseColor("#696969"))
        } else {
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.isEnabled = true
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.text = item.no + " >"
            holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.setTextColor(Color.parseColor("#007CFF"))
        }

        holder.getView<TextView>(R.id.biaoJiTextView).text = item.status_name

        // The tag icon is loaded with Glide only when a URL is present; otherwise it is hidden.
        if (item.league_zone_tag_img.isNotNullOrEmpty()) {
            holder.getView<ImageView>(R.id.ivGameTagIcon).visibility = View.VISIBLE
            Glide.with(context).load(item.league_zone_tag_img).into(holder.getView<ImageView>(R.id.ivGameTagIcon))
        } else {
            holder.getView<ImageView>(R.id.ivGameTagIcon).visibility = View.GONE
        }

        // The badge is recoloured only when its background is a GradientDrawable and status_bgc
        // has text. The text colour changes only then, and only when status_color is non-null.
        // Both strings must be in a form Color.parseColor accepts, such as "#RRGGBB".
        val background = holder.getView<TextView>(R.id.biaoJiTextView).background
        if (background is GradientDrawable) {
            val drawable = background as GradientDrawable
            if (item.status_bgc.isNotNullOrEmpty()) {
                item.status_bgc?.let { drawable.setColor(Color.parseColor(it)) }
                item.status_color?.let {
                    // 文字颜色
                    val textColor = Color.parseColor(it)
                    holder.getView<TextView>(R.id.biaoJiTextView).setTextColor(textColor)
                }
            }
        }

        // Disabled views do not deliver clicks, so this fires only when no_img is present.
        // activity must be an AppCompatActivity for this cast.
        holder.getViewOrNull<TextView>(R.id.haoMaBuText)?.setOnClickListener {
            TitleWebViewActivity.forward(activity as AppCompatActivity, item.no_img, "号码簿", false, true, false)
        }

        holder.getViewOrNull<TextView>(R.id.chengJiText)?.setOnClickListener {
            if (item.geren_grade_url.isNotNullOrEmpty()) {
                // "&platform=app" is joined with '&', so grade URLs are expected to already carry
                // a query string.
                TitleWebViewActivity.forward(activity, item.geren_grade_url + "&platform=app", "成绩榜单", false)
            }
        }

        holder.getViewOrNull<TextView>(R.id.zhanDuiCjText)?.setOnClickListener {
            if (item.zhandui_grade_url.isNotNullOrEmpty()) {
                TitleWebViewActivity.forward(activity, item.zhandui_grade_url + "&platform=app", "成绩榜单", false)
            }
        }
        // Logs a different event label from the other team taps, but runs the same getFormTeam
        // flow.
        holder.getViewOrNull<TextView>(R.id.zuDuiBt)?.setOnClickListener {
            UMengCollection.addEvent(
                "Um_key_group", "查看其他战队"
            )
            getFormTeam(item.id, item)
        }
        holder.getViewOrNull<LinearLayout>(R.id.teamLayout)?.setOnClickListener {
            UMengCollection.addEvent(
                "Um_key_group", "组建战队"
            )
            getFormTeam(item.id, item)
        }
    }

    /**
     * Maps the button type to an icon and a style. "enter-game", "cert", "choose-no" and
     * "app_ling" get the red style; the other known types get purple. Any unknown type gets purple
     * with no icon.
     */
    private fun btIcon(
        data: MiscellaneousEntity, item: SignupsEntity
    ): TextView {
        var textView: TextView
        when (data.type) {
            "simulation" -> {
                val lkmnpIcon = ResourceUtils.getDrawable(R.mipmap.lkmnp_icon)
                textView = purpleBt(data, item, lkmnpIcon)
            }
            "traffic" -> {
                val lkmnpIcon = ResourceUtils.getDrawable(R.mipmap.ic_traffic_guide)
                textView = purpleBt(data, item, lkmnpIcon)
            }
            "poster" -> {
                val lkmnpIcon = ResourceUtils.getDrawable(R.mipmap.ic_left_poster)
                textView = purpleBt(data, item, lkmnpIcon)
            }
            "enter-game" -> {
                val jrbsIcon = ResourceUtils.getDrawable(R.mipmap.jrbs_icon)
                textView = redBt(data, item, jrbsIcon)
            }
            "look-video" -> {
                val lookVideo = ResourceUtils.getDrawable(R.mipmap.look_video)
                textView = purpleBt(data, item, lookVideo)
            }
            "cert" -> {
                val ckzsIcon = ResourceUtils.getDrawable(R.mipmap.ckzs_icon)
                textView = redBt(data, item, ckzsIcon)
            }
            "photo" -> {
                val ckzpIcon = ResourceUtils.getDrawable(R.mipmap.ckzp_icon)
                textView = purpleBt(data, item, ckzpIcon)
            }
            "view-exc-poster" -> {
                val exclusivePoster = ResourceUtils.getDrawable(R.drawable.ico_match_exclusive_poster)
                textView = purpleBt(data, item, exclusivePoster)
            }
            "choose-no" -> {
                val xhIcon = ResourceUtils.getDrawable(R.mipmap.xh_icon)
                textView = redBt(data, item, xhIcon)
            }
            "app_ling" -> {
                val lwIcon = ResourceUtils.getDrawable(R.mipmap.lw_icon)
                textView = redBt(data, item, lwIcon)
            }
            "view-video" -> {
                val viewVideo = ResourceUtils.getDrawable(R.mipmap.ic_view_video)
                textView = purpleBt(data, item, viewVideo)
            }
            else -> {
                textView = purpleBt(data, item, null)
            }
        }
        return textView
    }

    /**
     * Logs the type as an analytics event, then routes on the same type strings used by btIcon.
     * Unknown types open data.url in a titled web view.
     */
    private fun btOnClick(
        data: MiscellaneousEntity, item: SignupsEntity
    ) {
        UMengCollection.addEvent(
            "Um_key_ModularClick", data.type
        )
        when (data.type) {
            "simulation" -> {
                // The user id is read from storage with a default of 0 and passed as a string.
                RoadSimulateRunActivity.forward(activity,EasyStorer.get("userId", 0L).toString(),item.id,item.status_name ?: "",gameId,item.name ?: "",item.package_id)
            }
            "traffic" -> {
                MatchMapGuideActivity.forward(activity, gameId.toString())
            }
            "poster" -> {
                // Poster buttons first fetch the list of posters for this sign-up id; see
                // loadData.
                loadData(item.id.toString())

            }
            "enter-game" -> {
                OfflineCompetitionActivity.forward(activity,EasyStorer.get("userId", 0L).toString(),item.id,item.status_name,gameId,item.game_name,item.package_id,item.cp_type)
            }
            "look-video" -> {
                TitleWebViewActivity.forward(activity, data.url, data.name, false)
            }
            "cert" -> {
                TitleWebViewActivity.forward(activity, data.url, "比赛证书", true, false, false)
            }
            "photo" -> {
                AlbumListActivity.open(context, gameId, item.game_name)
            }
            "choose-no" -> {
                // A non-empty alert is shown as a toast and nothing opens. Otherwise the token is
                // appended only when StringUtil.isApiHost accepts the URL, and "&platform=app" is
                // always added. A URL ending "?id=3" on the API host becomes
                // "?id=3&token=<apiToken>&platform=app".
                if (data.alert.isNotNullOrEmpty()) {
                    ToastUtils.showLong(data.alert)
                } else {
                    TitleWebViewActivity.forward(activity, data.url + "${if (StringUtil.isApiHost(data.url.orEmpty())) "&token=${EasyStorer.get("apiToken", "").toString()}" else ""}&platform=app", "选号", false)
                }
            }
            "app_ling" -> {
                // Pickup opens only after a server check; see checkAndJumpPickupActiviy.
                checkAndJumpPickupActiviy(data, item)
            }
            "view-exc-poster" -> {
                SelectPosterTemplateActivity.open(activity, gameId, item.package_id, item.id)
            }
            "view-video" -> {
                ActivityWebActivity.forward(activity, data.url)
            }
            else -> {
                TitleWebViewActivity.forward(activity, data.url, data.name, false)
            }
        }
    }

    /**
     * Posts a pre-pickup check for this game, package and sign-up. Null data does nothing.
     * is_real_name 1 with is_mine 1 opens the pickup page. is_real_name 1 otherwise shows the
     * not-owner dialog. Any other is_real_name shows the real-name dialog. A failed request shows
     * a toast.
     */
    private fun checkAndJumpPickupActiviy(data: MiscellaneousEntity, item: SignupsEntity) {
        EasyHttp.post(activity).api(PersonalApi.checkUserBeforeCollect(gameId, item.package_id, item.id)).request(object : OnHttpListener<AppResponse<CheckBeforeCollectEntity>> {
            override fun onHttpSuccess(result: AppResponse<CheckBeforeCollectEntity>?) {
                val entity: CheckBeforeCollectEntity? = result?.data

                if (entity == null) return

                when {
                    entity.is_real_name == 1 -> {
                        if (entity.is_mine != 1) {
                            showNotOwnerDialog()
                            return
                        } else {
                            PickupWebViewActivity.forward(data.url, item.id)
                        }
                    }
                    else -> {
                        showNotRealNameDialog()
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                ToastUtils.showLong("领物失败")
            }
        })
    }

    /**
     * Built on first call and kept in checkUserDialog, so later calls reuse it. Both of its
     * listeners only dismiss it.
     */
    private fun showNotOwnerDialog() {
        if (checkUserDialog == null) {
            checkUserDialog = CheckUserBeforeCollectDialog(activity).apply {
                setListener(object : CheckUserBeforeCollectDialog.OnSelectListener {
                    override fun onSubmitClicked(dialog: CheckUserBeforeCollectDialog) {
                        dialog.dismiss()
                    }
                }, object : CheckUserBeforeCollectDialog.OnDismissListener {
                    override fun onDismiss(dialog: CheckUserBeforeCollectDialog) {
                        dialog.dismiss()
                    }
                })
            }
        }
        checkUserDialog?.show()
    }

    /**
     * Built once and reused like the dialog above. Submit opens the real-name screen from the
     * dialog's own activity, then dismisses.
     */
    private fun showNotRealNameDialog() {
        if (checkIdCardDialog == null) {
            checkIdCardDialog = CheckIdCardBeforeCollectDialog(activity).apply {
                setListener(object : CheckIdCardBeforeCollectDialog.OnSelectListener {
                    override fun onSubmitClicked(dialog: CheckIdCardBeforeCollectDialog) {
                        this@apply.activity!!.let { it1 ->
                            RealNameActivity.forward(it1)
                            dialog.dismiss()
                        }
                    }
                }, object : CheckIdCardBeforeCollectDialog.OnDismissListener {
                    override fun onDismiss(dialog: CheckIdCardBeforeCollectDialog) {
                        dialog.dismiss()
                    }
                })
            }
        }
        checkIdCardDialog?.show()
    }


    /**
     * Both dialog fields stay null until the matching show method first needs them.
     */
    private var checkIdCardDialog: CheckIdCardBeforeCollectDialog? = null

    private var checkUserDialog: CheckUserBeforeCollectDialog? = null

    /**
     * Builds a wrap-width button dp_37 high, with dp_10 top and end margins, white text, padding
     * dp_20 at the start and dp_15 at the end, and dp_5 between the icon and the text.
     */
    private fun redBt(
        data: MiscellaneousEntity, item: SignupsEntity, drawable: Drawable?
    ): TextView {
        val textView = TextView(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, context.getDimensionPixelSize(R.dimen.dp_37)
        )
        lp.setMargins(
            0, context.getDimensionPixelSize(R.dimen.dp_10), context.getDimensionPixelSize(R.dimen.dp_10), 0
        )
        textView.layoutParams = lp

        // Only an explicit false gives the gray background. A "choose-no" button with is_enter
        // null or true gets the normal colour.
        if ((data.type.equals("choose-no") && data.is_enter == false)) {
            textView.setBackgroundResource(R.drawable.bg_cfcfcf_r18_cfcfcf)
        } else {
            textView.setBackgroundResource(R.drawable.bg_fb3958_r18)
        }
        textView.gravity = Gravity.CENTER
        textView.setPadding(
            context.getDimensionPixelSize(R.dimen.dp_20), 0, context.getDimensionPixelSize(R.dimen.dp_15), 0
        )
        textView.text = data.txt
        textView.maxLines = 1
        textView.compoundDrawablePadding = context.getDimensionPixelSize(R.dimen.dp_5)
        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        if (drawable != null) {
            UIHelper.setLeftDrawable(textView, drawable)
        }
        textView.setOnClickListener {
            btOnClick(data, item)
        }
        return textView
    }

    /**
     * Same size and margins as redBt, but with a light purple background, dark gray text and a
     * dp_3 icon gap. It applies the same gray rule for "choose-no".
     */
    private fun purpleBt(
        data: MiscellaneousEntity,
        item: SignupsEntity,
        drawable: Drawable?
    ): TextView {
        val textView = TextView(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, context.getDimensionPixelSize(R.dimen.dp_37)
        )
        lp.setMargins(
            0,
            context.getDimensionPixelSize(R.dimen.dp_10),
            context.getDimensionPixelSize(R.dimen.dp_10),
            0
        )
        textView.layoutParams = lp

        if ((data.type.equals("choose-no") && data.is_enter == false)) {
            textView.setBackgroundResource(R.drawable.bg_cfcfcf_r18_cfcfcf)
        } else {
            textView.setBackgroundResource(R.drawable.bg_f9f7ff_r18_d3c5f9)
        }
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.compoundDrawablePadding = context.getDimensionPixelSize(R.dimen.dp_3)
        textView.setPadding(
            context.getDimensionPixelSize(R.dimen.dp_20),
            0,
            context.getDimensionPixelSize(R.dimen.dp_15),
            0
        )
        textView.text = data.txt
        textView.setTextColor(Color.parseColor("#333333"))
        if (drawable != null) UIHelper.setLeftDrawable(textView, drawable)
        textView.setOnClickListener {
            btOnClick(data, item)
        }
        return textView
    }


    /**
     * Uses the current top activity as the request owner, cast to AppCompatActivity. A null or
     * empty list does nothing. One poster opens at once. Two or more show a picker of titles whose
     * position indexes back into res.
     */
    private fun loadData(signupId: String) {

        val activity = ActivityUtils.getTopActivity() as AppCompatActivity

        EasyHttp.get(activity).api(MatchApi.getPosterPopData(signupId)).request(object : OnHttpListener<AppResponse<List<PosterPopEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<PosterPopEntity>>?) {
                val res: List<PosterPopEntity>? = result?.data

                if (res != null && res.isNotEmpty()) {
                    if (res.size == 1) {
                        ActivityWebActivity.forward(context, res[0].url)
                    } else {
                        val dialog = SelectPosterDialog(context)
                        val list = arrayListOf<String>()
                        for (item in res) {
                            list.add(item.title)
                        }
                        dialog.setData(context, list)

                        dialog.setTitle("请选择您要查看的海报")
                        dialog.setListener(object : SelectPosterDialog.OnListener {
                            override fun onSelected(dialog: BaseDialog?, position: Int) {
                                ActivityWebActivity.forward(context, res[position].url)
                            }

                        })
                        dialog.show()
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
            }

        })

    }


    /**
     * Public entry for every team tap. An empty league list opens the sign-up page with this
     * item's name, id and btnUrl, and a single entry opens that entry's page. More entries show a
     * picker. Null data does nothing, and a failed request falls back to the empty-list path.
     */
    fun getFormTeam(signupId: Int, item: SignupsEntity) {
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity

        EasyHttp.get(activity).api(MatchApi.saiShiDialog(signupId)).request(object : OnHttpListener<AppResponse<FormTeamDialogEntity>> {
            override fun onHttpSuccess(result: AppResponse<FormTeamDialogEntity>?) {

                result?.data?.let {
                    if (it.league_team_list.isEmpty()) {
                        TeamSignWebViewActivity.forward(activity, gameId, item.name, item.id, item.team?.btnUrl)
                        return@let
                    }

                    if (it.league_team_list.size == 1) {
                        TeamSignWebViewActivity.forward(activity, gameId, it.league_team_list[0].team_name, it.league_team_list[0].sign_id, it.league_team_list[0].url)
                        return@let
                    }

                    val list = arrayListOf<String>()
                    // Titles are added in list order, so the picker position maps straight back to
                    // league_team_list.
                    it.league_team_list.let { array ->
                        array.forEach { game -> list.add(game.title) }
                    }


                    val dialog = SelectPosterDialog(context)
                    dialog.setData(context, list)
                    dialog.setTitle("请选择联赛")
                    dialog.setListener(object : SelectPosterDialog.OnListener {
                        override fun onSelected(dialog: BaseDialog?, position: Int) {
                            val league = it.league_team_list[position]
                            // A picked league opens with its own game_id, not the adapter's
                            // gameId.
                            TeamSignWebViewActivity.forward(activity, league.game_id, league.team_name, league.sign_id, league.url)
                        }

                    })
                    dialog.show()
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                TeamSignWebViewActivity.forward(activity, gameId, item.name, item.id, item.team?.btnUrl)
            }

        })
    }
}
