/*
 * Binds each MyLianMengItemData team card to my_league_list_item: name, points, member count,
 * introduction, and a nested member list drawn by its own MyLeagueListItemAdapter. Colours and the
 * visible action buttons depend first on is_manager and then on is_here and can_del. Each branch
 * sets every view it touches, so recycled cards carry no earlier state. Actions either call
 * LeagueViewModel with the team id or open another screen. The two actions that open
 * MoreFriendActivity first write the team id to the default MMKV store under league_team_id.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.RemoveMembersDialog
import cn.ixvoro.ixvaren.rpc.dto.MyLianMengItemData
import cn.ixvoro.ixvaren.ui.league.InviteMemberActivity
import cn.ixvoro.ixvaren.ui.league.MoreFriendActivity
import cn.ixvoro.ixvaren.ui.league.NewOrEditActivity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.resource
import com.tencent.mmkv.MMKV

class MyLeagueListAdapter(var activity: ComponentActivity,private val viewModel: LeagueViewModel) :
    BaseQuickAdapter<MyLianMengItemData, BaseViewHolder>(R.layout.my_league_list_item) {

    /**
     * This field holds only the child adapter bound most recently, because each bind replaces it.
     * Each RecyclerView keeps its own instance through its adapter property.
     */
    private var adapter: MyLeagueListItemAdapter? = null
    private var dialog: RemoveMembersDialog? = null

    private var runDataTypeface: Typeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf");

    override fun convert(
        holder: BaseViewHolder,
        item: MyLianMengItemData
    ) {

        holder.getView<TextView>(R.id.nameText).text = item.name

        // getViewOrNull returns null when the layout has no such id. The safe calls below then
        // skip wiring the nested list, but the child adapter is still built and filled.
        val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recyclerView)

        // Each bind creates a fresh child adapter that carries this team's is_manager and id. The
        // member rows use these to decide whether to show remove buttons and to store the team id
        // when tapped.
        adapter = MyLeagueListItemAdapter(activity,viewModel,item.is_manager, item.id)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // setList replaces the child's data with this team's members, so a recycled card does not
        // show another team's rows.
        adapter?.setList(item.members)

        holder.getView<TextView>(R.id.noText).setTypeface(runDataTypeface)
        holder.getView<TextView>(R.id.noText).text = item.points

        holder.getView<TextView>(R.id.chengYuanBt).text = "战队成员 ${item.member_count}"


        // member_count chooses the footer text. 0 gets one fixed message, and 1 to 3 clear the
        // text. Any other value, for example 5 or a negative number, gets another fixed message.
        when(item.member_count){
            0->{
                holder.getView<TextView>(R.id.meiRenText).text = "战队内暂无成员，快邀请成员一起比赛吧！"
            }
            1->{
                holder.getView<TextView>(R.id.meiRenText).text =""
            }
            2->{
                holder.getView<TextView>(R.id.meiRenText).text =""
            }
            3->{
                holder.getView<TextView>(R.id.meiRenText).text =""
            }
            else->{
                holder.getView<TextView>(R.id.meiRenText).text ="查看更多成员"
            }
        }



        // The footer stays clickable even when its text is blank. It writes the team id to MMKV
        // before the check, so the write happens even when nothing opens.
        holder.getView<TextView>(R.id.meiRenText).setOnClickListener {
            MMKV.defaultMMKV().encode("league_team_id", item.id)

            // This check uses members.size, not member_count, so the two can disagree. For
            // example, a count of 5 with an empty list shows the footer text, but tapping it opens
            // nothing.
            if(item.members.size!=0){
                MoreFriendActivity.forward(activity, item.id, item.is_manager,1, "更多成员")
            }

        }

        // Always opens MoreFriendActivity after the same MMKV write, passing 2 and a title built
        // from the team name.
        holder.getView<TextView>(R.id.gongXianBangBt).setOnClickListener {
            MMKV.defaultMMKV().encode("league_team_id", item.id)

            MoreFriendActivity.forward(activity, item.id, item.is_manager,2, "${item.name}贡献榜")
        }

        // GONE rather than INVISIBLE, so the header gives up the button's space when can_im is
        // false.
        if(item.can_im){
            holder.getView<ImageView>(R.id.jinRuQunLiaoBt).visibility=View.VISIBLE;
        }else{
            holder.getView<ImageView>(R.id.jinRuQunLiaoBt).visibility=View.GONE;
        }


        // An empty intro hides the text view. Assigning the empty text first still clears any
        // intro left by a recycled card.
        if(item.intro.length==0){
            holder.getView<TextView>(R.id.contentText).text = item.intro
            holder.getView<TextView>(R.id.contentText).visibility=View.GONE;
        }else{
            holder.getView<TextView>(R.id.contentText).visibility=View.VISIBLE;
            holder.getView<TextView>(R.id.contentText).text = item.intro
        }





        // is_here drives opposite buttons in the two branches. A manager sees canSaiBt only when
        // is_here is false. A non-manager sees tuiChuBt only when is_here is true and never sees
        // edit, invite, delete or canSaiBt.
        if(item.is_manager){
            holder.getView<TextView>(R.id.bianJiBt).visibility=View.VISIBLE
            holder.getView<TextView>(R.id.yaoQingBt).visibility=View.VISIBLE

            holder.getView<LinearLayout>(R.id.titleLayout).setBackgroundColor(Color.parseColor("#EBF2FF"));
            holder.getView<TextView>(R.id.chengYuanBt).setBackgroundResource(R.drawable.bg_ebf2ff_r20);
            holder.getView<TextView>(R.id.chengYuanBt).setTextColor(Color.parseColor("#0050FF"));

            // The manager branch always hides tuiChuBt, whatever is_here holds.
            holder.getView<TextView>(R.id.tuiChuBt).visibility = View.GONE


            if(item.is_here){

                holder.getView<TextView>(R.id.canSaiBt).visibility = View.GONE
            }else{

                holder.getView<TextView>(R.id.canSaiBt).visibility = View.VISIBLE
            }

            // can_del is only consulted for managers; the other branch hides shanChuBt without
            // reading it.
            if(item.can_del){
                holder.getView<TextView>(R.id.shanChuBt).visibility=View.VISIBLE
            }else{
                holder.getView<TextView>(R.id.shanChuBt).visibility=View.GONE
            }


            holder.getView<TextView>(R.id.noText).setTextColor(Color.parseColor("#1244FF"));

        }else{

            holder.getView<LinearLayout>(R.id.titleLayout).setBackgroundColor(Color.parseColor("#FFF9EB"));
            holder.getView<TextView>(R.id.chengYuanBt).setBackgroundResource(R.drawable.bg_fffaeb_r20);
            holder.getView<TextView>(R.id.chengYuanBt).setTextColor(Color.parseColor("#FF8A00"));

            holder.getView<TextView>(R.id.canSaiBt).visibility = View.GONE

            if(item.is_here){
                holder.getView<TextView>(R.id.tuiChuBt).visibility = View.VISIBLE
            }else{
                holder.getView<TextView>(R.id.tuiChuBt).visibility = View.GONE
            }

            holder.getView<TextView>(R.id.noText).setTextColor(Color.parseColor("#FF9300"));
            holder.getView<TextView>(R.id.bianJiBt).visibility=View.GONE
            holder.getView<TextView>(R.id.canSaiBt).visibility=View.GONE
            holder.getView<TextView>(R.id.yaoQingBt).visibility=View.GONE
            holder.getView<TextView>(R.id.shanChuBt).visibility=View.GONE
        }

        // Listeners are set whatever the visibility. GONE views take no clicks, so each view-model
        // call can only be triggered from a button the current state shows.
        holder.getView<TextView>(R.id.tuiChuBt).setOnClickListener {


            viewModel.getTuiChuZhanDui(activity,activity,item.id, 0)


        }

        holder.getView<TextView>(R.id.yaoQingBt).setOnClickListener {

            InviteMemberActivity.forward(activity, item.id)
        }

        holder.getView<TextView>(R.id.bianJiBt).setOnClickListener {

            // Passes the card's current name and intro so the edit screen starts from them, with 2
            // as the last argument.
            NewOrEditActivity.forward(activity,item.name,item.intro,item.id,2)
        }

        holder.getView<TextView>(R.id.canSaiBt).setOnClickListener {

            // Like the other team actions, this sends only the team id, with activity passed twice
            // and a trailing 0.
            viewModel.getDaiBiaoCiZhanDui(activity,activity,item.id, 0)

        }

        holder.getView<TextView>(R.id.shanChuBt).setOnClickListener {

            viewModel.getShanChuZhanDui(activity,activity,item.id, 0)

        }

    }


}
