/*
 * Shows the sign-up records of one game in a list and offers entry to the game's mini program or
 * web page. forward puts a title, gameId and signupId into the Intent, and initView reads them and
 * builds the adapter. onResume then calls dataList, which picks one of two requests by whether
 * signupId is zero. The response fills the adapter, toggles btnStart, sets the header texts and
 * caches image and date fields, which getMiniAppProgram later passes on when it opens UrlActivity.
 * initView must create the adapter before any dataList callback calls setList on it.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityBaomingInformationBinding
import cn.ixvoro.ixvaren.rpc.dto.MiniAppProgramData
import cn.ixvoro.ixvaren.rpc.dto.SignupListEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class BaomingInformationActivity : MyActivity<ActivityBaomingInformationBinding>() {
    /**
     * Assigned once in initView, then refilled by every successful dataList response.
     */
    private lateinit var biaomingInformationAdapter:BiaomingInformationAdapter
    /**
     * Starts as the Intent value. In the signupId branch it is replaced by the response's game id,
     * or 0 when the game is missing.
     */
    private var gameId = 0
    private var title: String? = null
    /**
     * Zero, the default, lists sign-ups by game. Any other value queries by this id instead.
     */
    private var signupId = 0
    /**
     * These four stay null until a response arrives. They are only read when getMiniAppProgram
     * opens UrlActivity.
     */
    private var image :String? = null
    private var signEnd :String? = null
    private var signStart :String? = null
    private var gameStart :String? = null

    companion object{
        /**
         * gameId and signupId default to 0, which selects the by-game request and the id initView
         * falls back to.
         */
        fun forward(activity: Activity?, title: String?, gameId : Int? = 0,signupId:Int= 0) {
            val intent = Intent(activity, BaomingInformationActivity::class.java)
            intent.putExtra("Title", title)
            intent.putExtra("gameId", gameId)
            intent.putExtra("signupId", signupId)
            activity?.startActivity(intent)
        }
    }
    override fun initBind() {
       setBinding(ActivityBaomingInformationBinding.inflate(inflater))
    }

    /**
     * Reloads on every resume, so the list and header refresh when the user comes back from a
     * screen opened from here.
     */
    override fun onResume() {
        super.onResume()
        dataList()
    }
    override fun initView() {
        setOnClickListener( binding.btnStart,binding.jinRuBt)
        // Missing extras leave title null and both ids at 0.
        if(intent != null) {
            title = intent.getStringExtra("Title")
            gameId = intent.getIntExtra("gameId",0)
            signupId = intent.getIntExtra("signupId",0)
        }
        binding.recyclerView.layoutManager  = LinearLayoutManager(activity)
        biaomingInformationAdapter = BiaomingInformationAdapter(this,gameId,title)
        binding.recyclerView.adapter = biaomingInformationAdapter
    }

    /**
     * 防止重复点击
     *
     * @param view
     */
    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            // btnStart can only be tapped after a response with is_join_game equal to 1 has made
            // it visible.
            R.id.btnStart -> {
                JumpSaiShiDetail(activity).jumpToWhichOne(activity,gameId,"报名信息")
            }
            R.id.jinRuBt->getMiniAppProgram()
        }
    }

    private fun dataList(){
        // Both branches handle the response the same way. The other branch also takes gameId from
        // the response and reads game_start_old for gameStart.
        if (signupId == 0){
            EasyHttp.post(activity)
                .api(MatchApi.getSignupList(gameId))
                .request( object  : HttpCallbackProxy<AppResponse<SignupListEntity?>?>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<SignupListEntity?>?) {
                        super.onHttpSuccess(result)
                        LogUtils.e("获取报名列表",
                            result?.data.toString()
                        )

                        // A null data leaves the list, cached fields and header as they were. A
                        // failed request does the same, since onHttpFail only calls super.
                        result?.data?.let { data ->
                            biaomingInformationAdapter.setList(data.signup_list)
                            image = data.game?.image
                            signEnd = data.game?.sign_end
                            signStart = data.game?.sign_start
                            gameStart = data.game?.game_start
                            // For example, is_join_game 1 shows the button, while 0 or a missing
                            // game hides it.
                            if (data.game?.is_join_game==1){
                                binding.btnStart.visibility = View.VISIBLE
                            } else {
                                binding.btnStart.visibility= View.GONE
                            }
                            binding.startText.text = data.game?.status?:""
                            // A null time still shows the label, followed by an empty value.
                            binding.timeText.text =  String.format("比赛时间：%s",data.game?.time ?: "")
                            // A null name leaves only the fixed suffix as the page title.
                            binding.title.setTitle("${data.game?.name?:""}报名信息")
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }
                })

        } else {
            EasyHttp.post(activity)
                .api(MatchApi.getDingDanList(signupId))
                .request( object  : HttpCallbackProxy<AppResponse<SignupListEntity?>?>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<SignupListEntity?>?) {
                        super.onHttpSuccess(result)
                        LogUtils.e("获取报名列表",
                            result?.data.toString()
                        )

                        result?.data?.let { data ->
                            biaomingInformationAdapter.setList(data.signup_list)
                            // Needed because this path starts with only signupId, so btnStart and
                            // getMiniAppProgram get their game id from here.
                            gameId = data.game?.id ?:0
                            image = data.game?.image
                            signEnd = data.game?.sign_end
                            signStart = data.game?.sign_start
                            gameStart  = data.game?.game_start_old
                            if (data.game?.is_join_game==1){
                                binding.btnStart.visibility = View.VISIBLE
                            } else {
                                binding.btnStart.visibility= View.GONE
                            }
                            binding.startText.text = data.game?.status?:""
                            binding.timeText.text = String.format("比赛时间：%s",data.game?.time ?: "")
                            binding.title.setTitle("${data.game?.name?:""}报名信息")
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
    }
    private fun getMiniAppProgram() {
        // Uses the current gameId, which is 0 if the signupId response had no game.
        EasyHttp.get(activity)
            .api(MatchApi.getMiniAppProgram(gameId.toString()))
            .request(object : HttpCallbackProxy<AppResponse<MiniAppProgramData?>?>(onHttpListener) {
                override fun onHttpSuccess(dataAppResponse: AppResponse<MiniAppProgramData?>?) {
                    super.onHttpSuccess(dataAppResponse)
                    dataAppResponse?.data?.apply {
                        // Only the exact type string opens WeChat, and then only when
                        // wx_original_id is non-null; without it the tap does nothing. Any other
                        // type opens UrlActivity.
                        if (type == "open_mini_program") {
                            wx_original_id?.apply {
                                WXMiniProgramUtil().skipToMiniProgram(activity, this, wx_path)
                            }
                        } else {
                            val intent = Intent(activity,UrlActivity::class.java)
                            // The activity is named explicitly so its own fields are read, not any
                            // same-named member of the apply receiver.
                            intent.putExtra("赛事Id",this@BaomingInformationActivity.gameId)
                            intent.putExtra("赛事Name",this@BaomingInformationActivity.title)
                            // The cached game image is sent under the "url" key.
                            intent.putExtra("url",this@BaomingInformationActivity.image)
                            intent.putExtra("报名截止", signEnd)
                            intent.putExtra("开赛日期", gameStart)
                            intent.putExtra("报名即将开始", signStart)
                            startActivity(intent)

                        }

                    }
                }

                // Nothing here changes the screen; error handling is left to the superclass and
                // onHttpListener.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
}
