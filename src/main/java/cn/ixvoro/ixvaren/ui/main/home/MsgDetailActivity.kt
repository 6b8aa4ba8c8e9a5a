/*
 * Receives a MsgBox through its launching intent and shows it as one entry in a vertical list,
 * with an empty-state view when there is nothing to show. Tapping the entry opens
 * TeamSignWebViewActivity with that entry's game id, game name, sign id and team URL. The adapter
 * is created in initView and then filled in initData, so initView has to run first.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMsgDetailBinding
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import cn.ixvoro.ixvaren.ui.main.home.adapter.MsgDetailAdapter
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

@Deprecated("已经废弃了")
class MsgDetailActivity : MyActivity<ActivityMsgDetailBinding>() {


    companion object {
        /**
         * Puts the box under the key "msgBox", the same key initData reads back with
         * getSerializableExtra.
         */
        fun forward(
            activity: Activity,
            msgBox: MsgBox,
        ) {
            val intent = Intent(activity, MsgDetailActivity::class.java)
            intent.putExtra("msgBox", msgBox)
            activity.startActivity(intent)
        }
    }
    override fun initBind() {
        setBinding(ActivityMsgDetailBinding.inflate(inflater))
    }


    /**
     * Set in initView and then used by initData and the click listener; any read before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MsgDetailAdapter

    override fun initView() {
        adapter = MsgDetailAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(
            EmptyTextView(
                this, "还没有消息"
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            val teamSign = adapter.getItem(position)
            TeamSignWebViewActivity.forward(
                activity,
                teamSign.game_id,
                teamSign.game_name,
                teamSign.sign_id, teamSign.team_url
            )
        }
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            // The extra is required: if it is absent, the cast of null to the non-null MsgBox type
            // throws.
            val box = getSerializableExtra("msgBox") as MsgBox
            setTitle(box.title)
            adapter.addData(box)
        }
    }
}
