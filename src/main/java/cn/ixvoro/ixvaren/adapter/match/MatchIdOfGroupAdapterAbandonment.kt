/*
 * Binds match-entry rows of six item types to their layouts, filling in schedule text, avatar and
 * medal images, times and scores, and choosing the image, clickability and visibility of the entry
 * button and the result and certificate buttons. The choice runs through a fixed chain of checks
 * on line_type, status, btn_type, cert, rule_type and repeat. Several checks write the same
 * button, so the last one that matches wins and their order matters. Rows of rule_type 4, 5 or 6
 * also get a nested horizontal team list, whose adapter is kept in one field shared by all rows.
 * Taps on the five registered child views are reported through the base adapter's child-click
 * callback.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity
import cn.ixvoro.ixvaren.utils.Utils
import coil.load
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

//已舍弃
class MatchIdOfGroupAdapterAbandonment() :
    BaseMultiItemQuickAdapter<MatchIdOfGroupMultiEntity, BaseViewHolder>(null) {
    /**
     * Replaced by a fresh adapter each time a row of rule_type 4, 5 or 6 is bound, so it refers
     * only to the team list of the most recently bound such row; each nested RecyclerView keeps
     * its own adapter reference.
     */
    private var matchEventTeamAdapter: MatchEventTeamAdapter? = null

    init {
        // Types 3 and 5 both inflate the completed layout, and convert does nothing different by
        // itemType, so the two render identically for the same data.
        addItemType(0, R.layout.item_match_id_of_group_not_start)
        addItemType(1, R.layout.item_match_id_of_group_start_today)
        addItemType(2, R.layout.item_match_id_of_group_underway)
        addItemType(3, R.layout.item_match_id_of_group_completed)
        addItemType(4, R.layout.item_match_id_of_group_not_completed)
        addItemType(5, R.layout.item_match_id_of_group_completed)
        // convert looks these views up with getViewOrNull, so an id missing from a given layout is
        // skipped rather than failing.
        addChildClickViewIds(R.id.btnMatchIdOfGroupEnter)
        addChildClickViewIds(R.id.tv_show)
        addChildClickViewIds(R.id.btnShowResultOfGroupEnter)
        addChildClickViewIds(R.id.tv_show_fragment)
        addChildClickViewIds(R.id.btnShowCertificateOfGroupEnter)
    }

    /**
     * Many blocks below write the image and clickability of btnMatchIdOfGroupEnter, and the last
     * matching block decides. For example, with line_type 1, status 1 and a non-empty cert, the
     * certificate block first sets the red certificate image. The button-state block then replaces
     * it with start_game, and if repeat is true the retry image replaces that.
     */
    override fun convert(holder: BaseViewHolder, item: MatchIdOfGroupMultiEntity) {
        // Both lookups may be null when the row's layout lacks the view; every later use goes
        // through ?. so the step is skipped for that layout.
        val rvTeam: RecyclerView? = holder.getViewOrNull(R.id.rv_team)
        val btnMatchIdOfGroupEnter: ImageView? = holder.getViewOrNull(R.id.btnMatchIdOfGroupEnter)
        // The team block is hidden first, and only the rule_type 4/5/6 branch shows it again, so a
        // recycled row that showed a team list does not keep it.
        holder.setGone(R.id.ll_team, true)
        // Likewise back to the layouts' default (gone): the rule_type branches below only ever show these.
        for (id in intArrayOf(R.id.btnShowResultOfGroupEnter, R.id.btnShowCertificateOfGroupEnter, R.id.tv_show_fragment)) {
            holder.getViewOrNull<View>(id)?.visibility = View.GONE
        }
        //提示文字
        holder.getViewOrNull<TextView>(R.id.tv_data)?.visibility =
            if (item.matchInfoBean.line_type == 1) View.VISIBLE else View.GONE
        // For any line_type other than 1, the hint is cleared as well as hidden.
        holder.getViewOrNull<TextView>(R.id.tv_data)?.text =
            if (item.matchInfoBean.line_type == 1) item.matchInfoBean.details else ""
        //当天赛事显示当天标识
        holder.getViewOrNull<ImageView>(R.id.imgMatchIdOfGroupToday)?.visibility =
            if (item.matchInfoBean.status == 110) View.VISIBLE else View.INVISIBLE
        //用户头像
        holder.getViewOrNull<CircleImageView>(R.id.avatarMatchIdOfGroup)?.load(
            item.matchInfoBean.me_img ?: ""
        ) {
            // Coil shows the placeholder while the request runs and the error drawable if it
            // fails; a null me_img is passed as an empty string.
            placeholder(R.mipmap.touxiang_36)
            error(R.mipmap.touxiang_36)
        }
        //奖章
        holder.getViewOrNull<ImageView>(R.id.iv_medals)?.load(item.matchInfoBean.medal_img ?: "") {
            // A medal starts as the golden drawable and falls back to the gray one on failure, so
            // a failed load looks different from one still in progress.
            placeholder(R.drawable.match_medal_golden)
            error(R.drawable.match_medal_gray)
        }
        //套餐名称
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupName)?.text =
            item.matchInfoBean.package_name
        // line_type 1 shows the rules block and fills all four time fields from time_used. Only
        // the gun time falls back to "00:00"; the others fall back to an empty string.
        if (item.matchInfoBean.line_type == 1) {
            holder.getViewOrNull<LinearLayout>(R.id.tv_rules)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.tv_dahui)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_jing)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)?.text =
                item.matchInfoBean.time_used ?: ""
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)?.text =
                "%s".format(item.matchInfoBean.time_used ?: "00:00")
            //修改比赛用时
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)?.text =
                "%s".format(item.matchInfoBean.time_used ?: "")
            holder.getViewOrNull<TextView>(R.id.tv_time_used)?.text =
                "%s".format(item.matchInfoBean.time_used ?: "")
        } else if (item.matchInfoBean.line_type == 2) {
            // line_type 2 fills the start and used-time fields from close_door_time, defaulting to
            // "00:00". Any other line_type leaves all these fields as the layout or an earlier
            // binding set them.
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)?.text =
                "%s".format(item.matchInfoBean.close_door_time ?: "00:00")
            //修改比赛用时
            holder.getViewOrNull<TextView>(R.id.tv_time_used)?.text =
                "%s".format(item.matchInfoBean.close_door_time ?: "00:00")
            holder.getViewOrNull<LinearLayout>(R.id.tv_rules)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)?.text =
                item.matchInfoBean.achievement_jing ?: "00:00"
            // tv_dahui is written only when qiang is null or empty, and then it is only cleared.
            if (item.matchInfoBean.qiang.isNullOrEmpty()) holder.getViewOrNull<TextView>(R.id.tv_dahui)?.text =
                ""
            //枪成绩
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunScoreTime)?.text =
                item.matchInfoBean.qiang ?: ""
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)?.text =
                "%s".format(item.matchInfoBean.close_door_time ?: "00:00")
        }
        //赛事证书
        if (item.matchInfoBean.line_type == 1 && item.matchInfoBean.status != 0) {

            // Only the empty string counts as no certificate; a null cert fails this test and
            // takes the red, clickable branch. For status 1 or 2, the button-state block just
            // below overwrites this result.
            if (item.matchInfoBean.cert == "") {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = false
            } else {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_view_certificate_red)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
            }
        }
        //参赛按钮状态
        if (item.matchInfoBean.line_type == 1) {
            // Status 0 gives the gray online-entry image and status 1 or 2 gives start_game; other
            // statuses keep the certificate image chosen above. Setting isClickable to false makes
            // the view ignore taps, so the child-click listener registered in init does not fire.
            if (item.matchInfoBean.status == 0) {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_enter_online_gray)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = false
            }
            if (item.matchInfoBean.status == 1 || item.matchInfoBean.status == 2) {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.start_game)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
            }
        }
        //赛事状态
        holder.getViewOrNull<TextView>(R.id.tv_saishi)?.text =
            "%s".format(item.matchInfoBean.status_text)
        //参赛人员
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupPlayer)?.text =
            item.matchInfoBean.name
        //赛事号码牌
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupNumber)?.text =
            Utils.emptyPlace(
                item.matchInfoBean.no,
                R.string.match_list_item_number_card_not_assign
            )
        //参赛按钮 灰色不可点
        if (item.matchInfoBean.line_type == 2 && item.matchInfoBean.btn_type == 1 && item.matchInfoBean.btn_status == 0) {
            // For line_type 2 with btn_type 1, btn_status 0 gives a gray blocked button and
            // btn_status 1 gives a red tappable one. Other btn_status values leave the button as
            // earlier steps set it.
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                ?.setImageResource(R.drawable.match_btn_enter_gray)
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = false
        }
        //参赛按钮 红色可点
        if (item.matchInfoBean.line_type == 2 && item.matchInfoBean.btn_type == 1 && item.matchInfoBean.btn_status == 1) {
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                ?.setImageResource(R.drawable.match_btn_enter_red)
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
        }
        //赛事证书
        if (item.matchInfoBean.line_type == 2 && item.matchInfoBean.btn_type == 2) {
            // Together with the next block, this acts as one if/else on cert for line_type 2 and
            // btn_type 2. As above, a null cert counts as present and gets the red button.
            if (item.matchInfoBean.cert == "") {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = false
            }
        }
        //赛事证书
        if (item.matchInfoBean.line_type == 2 && item.matchInfoBean.btn_type == 2) {
            if (item.matchInfoBean.cert != "") {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_view_certificate_red)
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
            }
        }
        //初始化参赛团队列表
        if (item.matchInfoBean.rule_type == 4 || item.matchInfoBean.rule_type == 5 || item.matchInfoBean.rule_type == 6) {
            // A new team adapter is built on every bind instead of reusing the one already on
            // rvTeam, and it replaces the shared field.
            matchEventTeamAdapter = MatchEventTeamAdapter()
            holder.setGone(R.id.ll_team, false)
            // Team cards scroll horizontally. The layout manager is also recreated on every bind
            // and is attached only when rv_team exists in this layout.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvTeam?.layoutManager = layoutManager
            rvTeam?.adapter = matchEventTeamAdapter
            //加载数据
            matchEventTeamAdapter?.setList(item.matchInfoBean.team_list)
        }
        // rule_type 4 picks its extra buttons by status. 100 hides the team name and 200 shows the
        // result button. 240 shows the result button and hides the certificate. 250 and 300 both
        // switch the main button to the red result image: 250 also sets the team name, shows
        // tv_show_fragment and hides the certificate, while 300 shows the certificate.
        if (item.matchInfoBean.rule_type == 4) {
            if (item.matchInfoBean.status == 100) {
                holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)?.visibility = View.GONE
            }
            if (item.matchInfoBean.status == 200) {
                holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                    View.VISIBLE
            }
            if (item.matchInfoBean.status == 240) {
                // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, whereas
                // setGone switches between GONE and VISIBLE.
                holder.setVisible(R.id.btnShowResultOfGroupEnter, true)
                btnMatchIdOfGroupEnter?.visibility = View.VISIBLE
                holder.setGone(R.id.btnShowCertificateOfGroupEnter, true)
            }
            if (item.matchInfoBean.status == 250) {
                holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)?.text =
                    item.matchInfoBean.team_name
                btnMatchIdOfGroupEnter?.setImageResource(R.drawable.bg_result_red)
                btnMatchIdOfGroupEnter?.visibility = View.VISIBLE
                holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<TextView>(R.id.tv_show_fragment)?.visibility = View.VISIBLE
                holder.getViewOrNull<ImageView>(R.id.btnShowCertificateOfGroupEnter)?.visibility =
                    View.GONE
            }
            if (item.matchInfoBean.status == 300) {
                btnMatchIdOfGroupEnter?.setImageResource(R.drawable.bg_result_red)
                btnMatchIdOfGroupEnter?.visibility = View.VISIBLE
                holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<ImageView>(R.id.btnShowCertificateOfGroupEnter)?.visibility =
                    View.VISIBLE
            }
        }
        // rule_type 5 always shows the main button, tv_show_fragment and the team-name row, and
        // hides ll_parent. Status 260 also makes the main button red and shows the result button;
        // status 200 only shows the result button.
        if (item.matchInfoBean.rule_type == 5) {
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)?.text =
                item.matchInfoBean.team_name

            btnMatchIdOfGroupEnter?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.tv_show_fragment)?.visibility = View.VISIBLE
            if (item.matchInfoBean.status == 260) {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                    ?.setImageResource(R.drawable.match_btn_enter_red)
                holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                    View.VISIBLE
            }
            if (item.matchInfoBean.status == 200) {
                holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                    View.VISIBLE
            }
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)?.text =
                item.matchInfoBean.team_name
            holder.getViewOrNull<LinearLayout>(R.id.ll_tvMatchIdOfGroupTeam)?.visibility =
                View.VISIBLE
            holder.getViewOrNull<LinearLayout>(R.id.ll_parent)?.visibility = View.GONE
        }
        // rule_type 6 starts from a red, tappable entry button with the result button shown and
        // the team text hidden. For status 3, the certificate image replaces it and is gray and
        // blocked when cert is empty.
        if (item.matchInfoBean.rule_type == 6) {
            holder.getViewOrNull<ImageView>(R.id.btnShowResultOfGroupEnter)?.visibility =
                View.VISIBLE
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                ?.setImageResource(R.drawable.match_btn_enter_red)
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
            holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupTeam)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_show)?.visibility = View.GONE
            if (item.matchInfoBean.status == 3) {
                //赛事证书   未生成证书，置灰
                if (item.matchInfoBean.cert == "") {
                    holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        ?.setImageResource(R.drawable.match_btn_view_certificate_gray)
                    holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable =
                        false
                } else {
                    holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)
                        ?.setImageResource(R.drawable.match_btn_view_certificate_red)
                    holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.isClickable = true
                }
            }
        }
        //重新挑战为真
        if (item.matchInfoBean.repeat == true) {
            // This runs after every other button step, so a true repeat replaces any image and
            // clickability set above with the tappable retry button and sets the team name.
            holder.setText(R.id.tv_team, item.matchInfoBean.team_name)
            btnMatchIdOfGroupEnter?.setImageResource(R.drawable.chong_xin_tiao_zhan_bt)
            btnMatchIdOfGroupEnter?.isClickable = true
        }

        when (item.itemType) {
            0->{
            }

            else->{
            }
        }

    }

}
