/*
 * Shows the signup details for one match, using the ids and name that forward puts into the
 * launching intent. initView reads those extras, builds the list adapter and sets the title. Each
 * onResume calls dataList, which fills the list, the name, the tips and the optional edit link
 * from the response. The two clickable views lead either to the match detail flow or to a web page
 * at the URL stored by the last successful load.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityBaomingDetailBinding
import cn.ixvoro.ixvaren.rpc.dto.SignupDetailEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

import okhttp3.Call

class BaomingDetailActivity : MyActivity<ActivityBaomingDetailBinding>() {
    /**
     * Stays 0 when the intent lacks the extra, and 0 is then sent as is in the request.
     */
    private var gameId = 0
    private var signupId = 0
    private var gameName: String? = null
    private lateinit var informationDetailAdapter: InformationDetailAdapter
    override fun initBind() {
        binding = ActivityBaomingDetailBinding.inflate(inflater)
    }

    override fun initView() {
        setOnClickListener(binding!!.btnStart, binding!!.tvUpdateSignInfo)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Must exist before onResume calls dataList, because setList is called on it there.
        informationDetailAdapter = InformationDetailAdapter(this)
        binding!!.recyclerView.setAdapter(informationDetailAdapter)
        val intent = intent
        if (intent != null) {
            gameId = intent.getIntExtra("GameId",0)
            signupId = intent.getIntExtra("SignupId",0)
            gameName = intent.getStringExtra("GameName")
        }
        // With no name extra the title is only the 报名详情 suffix.
        binding!!.title.setTitle("${gameName ?: ""}报名详情")

    }

    override fun onResume() {
        super.onResume()
        // The details are fetched again on every resume, including after the web page opened from
        // tvUpdateSignInfo is closed.
        dataList()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnStart ->  JumpSaiShiDetail(activity).jumpToWhichOne(activity,gameId,"报名详情")
            // url is whatever the latest dataList response set; it stays "" until a response
            // supplies upd_url.
            R.id.tvUpdateSignInfo -> TitleWebViewActivity.forward(activity,url,"",false,true,)
        }
    }


    private fun dataList() {
        EasyHttp.post(activity).api(MatchApi.getsignupDetail(gameId,signupId)).request(object :
            HttpCallbackProxy<AppResponse<SignupDetailEntity?>?>(onHttpListener){
            override fun onHttpSuccess(result: AppResponse<SignupDetailEntity?>?) {
                super.onHttpSuccess(result)
                LogUtils.e("获取报名列表", result?.data.toString())
                result?.data?.let {
                    informationDetailAdapter.setList(it.list)
                    binding!!.nameText.text = it.package_name
                    // The edit link shows only when upd_url is neither null nor empty, and url
                    // falls back to "" otherwise.
                    binding!!.tvUpdateSignInfo.visibility = if (it.upd_url.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                   url = it.upd_url?:""
                    // tips is checked and set separately, so a null or empty value hides the view
                    // while the text is still assigned.
                    binding!!.tvTips.visibility = if (it.tips.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    binding!!.tvTips.text = it.tips
                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }
        })
    }

    /**
     * Shared between dataList, which sets it, and onNoDoubleClick, which opens it.
     */
    private var url = ""

    companion object {
        /**
         * The extra keys must match the ones read in initView; gameName may be null, and the title
         * then falls back to the suffix alone.
         */
        fun forward(activity: Activity, gameId: Int, signupId: Int, gameName: String?) {
            val intent = Intent(activity, BaomingDetailActivity::class.java)
            intent.putExtra("GameId", gameId)
            intent.putExtra("GameName", gameName)
            intent.putExtra("SignupId", signupId)
            activity.startActivity(intent)
        }
    }
}
