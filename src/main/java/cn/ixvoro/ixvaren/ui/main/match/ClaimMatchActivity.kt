/*
 * Looks up matches for a set of identity details and lets the user claim them. The launching
 * screen passes name, ID number, ID type, email and a flag as extras through forward, and initView
 * reads them back. It then asks the view model for the list with "0" and shows the rows in a
 * recycler view. Confirming the dialog sends the same details with "1", and a true result closes
 * the screen with RESULT_OK. A separately fetched customer-service user id lets the title bar's
 * right button open a single chat.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityClaimMatchBinding
import cn.ixvoro.ixvaren.rpc.dto.MyMatchV2Entity
import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi
import cn.ixvoro.ixvaren.ui.main.match.adapter.MyMatchV2Adapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import org.json.JSONObject

class ClaimMatchActivity:MyActivity<ActivityClaimMatchBinding>() {

    private var adapter: MyMatchV2Adapter? = null

    /**
     * Backing list for the adapter. requestMatch clears it, and each list emission appends to it.
     */
    private val matchList: MutableList<MyMatchV2Entity.GameData> = ArrayList()

    lateinit var viewModel: MatchV2ViewModel

    var name = ""
    var idNum = ""
    var idType = ""
    var email = ""
    private var isLing = ""
    /**
     * Stays empty until getCustomServiceId succeeds. While it is empty, the right title button
     * does nothing.
     */
    private var userId = ""

    override fun initBind() {
        binding = ActivityClaimMatchBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this,MatchV2ViewModel.MatchV2Factory()).get(
            MatchV2ViewModel::class.java)

        val intent = intent
        if (intent != null) {
            // getStringExtra returns null for a missing key, and toString turns that into the text
            // "null", not an empty string.
            name = intent.getStringExtra("name").toString()
            idNum = intent.getStringExtra("idNum").toString()
            idType = intent.getStringExtra("idType").toString()
            email = intent.getStringExtra("email").toString()
            isLing = intent.getStringExtra("isLing").toString()
        }

        binding.matchTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // Tapping the right button before the customer-service id has loaded is ignored
                // rather than opening a chat with an empty target.
                if(userId.isNotEmpty()){
                    val intent = ConversationActivity.buildConversationIntent(
                        activity,
                        Conversation.ConversationType.Single, userId, 0
                    )
                    startActivity(intent)
                }
            }
        })

        adapter = MyMatchV2Adapter(activity, "claimMatch");
        binding.recyclerViewMatch.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewMatch.adapter = adapter

        adapter?.setEmptyView(EmptyTextView(activity, "未查到赛事信息"))
        viewModel.claimMatchList.observe(this) {
            it?.let {
                // This appends rather than replaces, so it relies on requestMatch having cleared
                // the list before the request.
                matchList.addAll(it)
            }
            // 年份 只显示一次
            for((i,it) in matchList.withIndex()){
                if( i != 0 && it.year != matchList[i-1].year){
                    it.is_show_Date = true
                }
            }

            adapter?.setList(matchList)
            // The claim button is shown only when there is at least one row to claim.
            binding.tvClaimMatch.visibility = if(matchList.isEmpty())View.GONE else View.VISIBLE
        }

        viewModel.claimMatch.observe(this) {
            // The value is compared with true because it may be null. False or null leaves the
            // screen open.
            if ( it == true){
                ToastUtils.showShort("认领成功")
                // Returns the intent that started this screen as the result data.
                setResult(RESULT_OK, activity.intent)
                finish()
            }
        }
        requestMatch()
        getCustomServiceId()


        binding.tvClaimMatch.setOnClickListener {
            MessageDialog.Builder(activity)
                 .setMessage("是否确认认领赛事？")
                 .setCancelable(false)
                 .setCancel("取消")
                 .setConfirm("确认")
                 .setListener(object : MessageDialog.OnListener {
                     override fun onConfirm(dialog: BaseDialog?) {
                         // Sends the same details as requestMatch, but with "1" in place of "0".
                         viewModel.affirmClaimMatch(activity as LifecycleOwner,name,idNum,idType,email,"1")

                     }

                 })
             .show()
        }
    }

    private fun requestMatch() {
        matchList.clear()
        viewModel.getClaimMatch(activity as LifecycleOwner, name,idNum,idType,email,"0")
    }

    private fun getCustomServiceId(){
       EasyHttp.get(activity)
             .api(SocialMainTabApi.getCustomServiceId())
             .request(object : OnHttpListener<AppResponse<JSONObject>> {

            override fun onHttpSuccess(result: AppResponse<JSONObject>?) {
               val id = result?.data
                id?.let {
                   // optString gives an empty string when the key is absent, so userId stays empty
                   // and the chat button stays inactive.
                   userId =  id.optString("customer_service_user")
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    companion object{
        /**
         * Launches with startActivity, so the RESULT_OK set after a successful claim reaches no
         * caller from this path.
         */
        fun forward(activity: Activity,
                    name: String,
                    idNum: String,
                    idType: String,
                    email: String,
                    isLing: String?){
            val intent = Intent(activity,ClaimMatchActivity::class.java)
            intent.putExtra("name",name)
            intent.putExtra("idNum",idNum)
            intent.putExtra("idType",idType)
            intent.putExtra("email",email)
            intent.putExtra("isLing",isLing)
            activity.startActivity(intent)
        }
    }

}
