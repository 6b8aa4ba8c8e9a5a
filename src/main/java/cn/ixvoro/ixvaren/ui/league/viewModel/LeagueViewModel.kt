/*
 * Holds the league screens' state as LiveData, each stream filled by one EasyHttp request tied to
 * the caller's LifecycleOwner. A request publishes only when both the response and its data are
 * non-null, and most failures are only printed. Four team actions share one server-checked
 * confirmation flow. The first call with ignore_alert 0 either shows the server's message when
 * status is 0 or opens a confirmation dialog. Confirming repeats the same call with ignore_alert
 * 1, and a non-zero status then posts true to refresh. Name upload is the one request whose
 * failure reaches the UI, through nameStatus.
 */
package cn.ixvoro.ixvaren.ui.league.viewModel

import android.app.Activity
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.dialog.IKnowsDialog
import cn.ixvoro.ixvaren.dialog.RemoveMembersDialog
import cn.ixvoro.ixvaren.rpc.dto.LianSaiZuDuiDiaLogEntity
import cn.ixvoro.ixvaren.rpc.dto.MyLianMengListEntity
import cn.ixvoro.ixvaren.rpc.dto.PublicizeEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.league.MyLeagueListActivity
import cn.ixvoro.ixvaren.ui.league.NewOrEditActivity
import cn.ixvoro.ixvaren.ui.league.bean.BianJiZhanDuiEntity
import cn.ixvoro.ixvaren.ui.league.bean.LianMengListEntity
import cn.ixvoro.ixvaren.ui.league.bean.LianSaiListEntity
import cn.ixvoro.ixvaren.ui.league.bean.LianSaiQunLiaoEntity
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendEntity
import cn.ixvoro.ixvaren.ui.league.bean.StatusOrMsgEntity
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV

class LeagueViewModel:ViewModel() {
    /**
     * Set only by uploadNameOrDeclaration's failure path, to the user-facing part of the exception
     * message, or to null when the exception or its message is null.
     */
    private val _nameStatus = MutableLiveData<String>()
    val nameStatus: LiveData<String> = _nameStatus

    private val _myLianMengListData = MutableLiveData<MyLianMengListEntity>()
    val myLianMengList:LiveData<MyLianMengListEntity> = _myLianMengListData

    /**
     * Filled by getLianSaiZuDuiDiaLog, using .value rather than postValue like the other
     * single-result streams here.
     */
    private val _jumpLogData = MutableLiveData<LianSaiZuDuiDiaLogEntity>()
    val jumpLogData:LiveData<LianSaiZuDuiDiaLogEntity> = _jumpLogData

    //联萌列表
    var lianMengList = MutableLiveData<LianMengListEntity>()
    //联盟编辑详情
    var lianMengBianJiData = MutableLiveData<BianJiZhanDuiEntity>()

    /**
     * Posted true after a confirmed team action returns a non-zero status, and after any
     * getShenQingZhanDui response with non-null data. It is never reset to false here, so
     * observers treat each emission as a one-off signal.
     */
    var refresh = MutableLiveData<Boolean>()

    var gengDuoChengYuanList = MutableLiveData<MoreFriendEntity>()

    /**
     * Filled from the banner field of the league banner response, which is parsed as a
     * MyLianMengListEntity; the rest of that entity is dropped.
     */
    private val _lianMengBannerData = MutableLiveData<PublicizeEntity>()
    val lianMengBannerData:LiveData<PublicizeEntity> = _lianMengBannerData

    private val _chengYuanListData = MutableLiveData<MyLianMengListEntity>()
    val chengYuanListData:LiveData<MyLianMengListEntity> = _chengYuanListData

    private val _lianSaiListData = MutableLiveData<List<LianSaiListEntity>>()
    val lianSaiListData:LiveData<List<LianSaiListEntity>> = _lianSaiListData

    /**
     * Success with non-null data calls ActivityUtil.onlyReserveMainActivity and then forwards to
     * MyLeagueListActivity from the passed activity, in that order. Null data does nothing, and no
     * LiveData is written on success.
     */
    fun uploadNameOrDeclaration(
        lifecycleOwner: LifecycleOwner,
        activity: NewOrEditActivity,
        name : String, intro:String?, id:Int?,type:Int?
    ) {
        EasyHttp.post(lifecycleOwner).api(MatchApi.uploadNameOrDeclaration(name, intro,id))
            .request(object : OnHttpListener<AppResponse<String>> {
            override fun onHttpSuccess(result: AppResponse<String>?) {
                if (result != null) {
                    if (result.data != null) {
                        ActivityUtil.onlyReserveMainActivity()
                        MyLeagueListActivity.forward(activity)
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                // 错误信息中 "&" 之前的部分才展示给用户
                if (e != null && e.message != null && e.message!!.contains("&")){
                    var indexOf = e.message?.indexOf("&")
                    _nameStatus.value = e.message?.substring(0, indexOf!!)
                } else {
                    _nameStatus.value = e?.message
                }
            }
        })
    }

    //联盟成员
    fun meLianMengList(
        lifecycleOwner: LifecycleOwner,
        page:Int, p:Int){
        // page and p are passed to MatchApi unchanged; a response without data leaves the previous
        // list in place.
        EasyHttp.get(lifecycleOwner).api(MatchApi.myLeagueTeamList(page,p))
            .request(object :OnHttpListener<AppResponse<MyLianMengListEntity>>{
            override fun onHttpSuccess(result: AppResponse<MyLianMengListEntity>?) {
                if (result == null)
                    return

                result.data?.let {
                    _myLianMengListData.value = it
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }



    //联盟banner
    fun getLeagueBanner(
        lifecycleOwner: LifecycleOwner,
    ){
        EasyHttp.get(lifecycleOwner).api(MatchApi.leagueTeamBanner())
            .request(object :OnHttpListener<AppResponse<MyLianMengListEntity>>{
            override fun onHttpSuccess(result: AppResponse<MyLianMengListEntity>?) {
                if (result == null)
                    return

                result.data?.let {
                    _lianMengBannerData.value = it.banner
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //联盟列表
    fun getLianMengList(
        lifecycleOwner: LifecycleOwner,
        page:Int, p:Int,name:String?){
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.leagueTeamList(page,p,name))
            .request(object :OnHttpListener<AppResponse<LianMengListEntity>>{
            override fun onHttpSuccess(result: AppResponse<LianMengListEntity>?) {
                if (result ==null)
                    return
                result.data?.let {
                    // postValue hands the list to the main thread; if several pages arrive before
                    // it runs, observers only see the last one.
                    lianMengList.postValue(it)
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //移除成员
    fun getYiChuChengYuan(lifecycleOwner: LifecycleOwner,
                          activity: Activity,id:Int,ignore_alert:Int?){
        // Each call sends a single request. With ignore_alert 0 it is a pre-check, and with any
        // other value, including null, it counts as already confirmed.
        EasyHttp.post(lifecycleOwner).api(MatchApi.removeMember(id,ignore_alert))
            .request(object :OnHttpListener<AppResponse<StatusOrMsgEntity>>{
            override fun onHttpSuccess(result: AppResponse<StatusOrMsgEntity>?) {
                if (result == null)
                    return
                result.data?.let {
                    // Trace: the first call (0) gets status 1, so the confirmation dialog opens
                    // with type 2. Confirming calls again with 1, gets status 1, and refresh
                    // becomes true. A status of 0 at either step only shows it.msg. In the
                    // confirmed branch, any status other than 0 refreshes.
                    if (ignore_alert != 0){
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            refresh.postValue(true)
                        }
                    }else{
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            queDingDialogShow(lifecycleOwner,
                                activity,"移除成员后不可恢复,确认移除?",2,id)
                        }
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //退出战队
    fun getTuiChuZhanDui(lifecycleOwner: LifecycleOwner,activity: Activity,
                         id:Int,ignore_alert:Int?){
        // Same two-step flow as getYiChuChengYuan, using confirmation type 3 so a confirm
        // re-enters this method.
        EasyHttp.post(lifecycleOwner).api(MatchApi.tuiChuMember(id ,ignore_alert))
            .request(object :OnHttpListener<AppResponse<StatusOrMsgEntity>>{
            override fun onHttpSuccess(result: AppResponse<StatusOrMsgEntity>?) {
                if (result ==null)
                    return
                result.data?.let {
                    if (ignore_alert != 0){
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            refresh.postValue(true)
                        }
                    }else{
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            queDingDialogShow(lifecycleOwner,activity,"退出后不可恢复,确认退出联赛战队?",3,id)
                        }
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //代表此战队
    fun getDaiBiaoCiZhanDui(lifecycleOwner: LifecycleOwner,activity: Activity,
                            id:Int,ignore_alert:Int?){
        // Same two-step flow, with confirmation type 0; the confirmed call is this method with
        // ignore_alert 1.
        EasyHttp.post(lifecycleOwner).api(MatchApi.daiBiaoCiZhanDui(id ,ignore_alert))
            .request(object :OnHttpListener<AppResponse<StatusOrMsgEntity>>{
            override fun onHttpSuccess(result: AppResponse<StatusOrMsgEntity>?) {
                if (result ==null)
                    return
                result.data?.let {
                    if (ignore_alert != 0){
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            refresh.postValue(true)
                        }
                    }else{
                        if (result.data?.status == 0){
                            dialogShow(activity,it.msg)
                        }else{
                            queDingDialogShow(lifecycleOwner,
                                activity,"确认后将自动入队，确认使用此战队参赛?",0,id)
                        }
                    }
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //更多成员
    fun getChengYuanList(
        lifecycleOwner: LifecycleOwner,
        id:Int, name:String?, page:Int, pageSize:Int,type:Int,
    ){
        // Forwards id, name, page, pageSize and type to the member list request unchanged, and
        // posts the result to gengDuoChengYuanList.
        EasyHttp.get(lifecycleOwner).api(MatchApi.zhanDuiChengYuanList(id,name,page,pageSize,type))
            .request(object :OnHttpListener<AppResponse<MoreFriendEntity>>{
            override fun onHttpSuccess(result: AppResponse<MoreFriendEntity>?) {
                if (result ==null)
                    return
                result.data?.let {
                    gengDuoChengYuanList.postValue(it)
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //删除战队
    fun getShanChuZhanDui(lifecycleOwner: LifecycleOwner,activity: Activity,
                          id:Int,ignore_alert:Int?){
        // Same two-step flow, with confirmation type 1, so queDingDialogShow routes the confirm
        // back here.
        EasyHttp.post(lifecycleOwner).api(MatchApi.shanChuZhanDui(id,ignore_alert))
            .request(object: OnHttpListener<AppResponse<StatusOrMsgEntity>>{
                override fun onHttpSuccess(result: AppResponse<StatusOrMsgEntity>?) {
                    if (result ==null)
                        return
                    result.data?.let {
                        if (ignore_alert != 0){
                            if (result.data?.status == 0){
                                dialogShow(activity,it.msg)
                            }else{
                                refresh.postValue(true)
                            }
                        }else{
                            if (result.data?.status == 0){
                                dialogShow(activity,it.msg)
                            }else{
                                queDingDialogShow(lifecycleOwner,
                                    activity,"删除后不可恢复，确认删除联赛战队？",1,id)
                            }
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    //申请战队
    fun getShenQingZhanDui(lifecycleOwner: LifecycleOwner,id:Int){
        // The response payload is never read; any non-null data only triggers refresh.
        EasyHttp.post(lifecycleOwner).api(MatchApi.shenQingZhanDui(id))
            .request(object :OnHttpListener<AppResponse<String>>{
            override fun onHttpSuccess(result: AppResponse<String>?) {
                if (result == null)
                    return
                result.data?.let {

                    refresh.postValue(true)

                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    //编辑战队
    fun getBianJiZhanDui(lifecycleOwner: LifecycleOwner, id:Int?){
        EasyHttp.get(lifecycleOwner).api(MatchApi.bianJiZhanDui(id))
            .request(object :OnHttpListener<AppResponse<BianJiZhanDuiEntity>>{
                override fun onHttpSuccess(result: AppResponse<BianJiZhanDuiEntity>?) {
                    if (result == null)
                        return
                    result.data?.let {
                        // Posts result.data, the same object as it, so the null check above covers
                        // it.
                        lianMengBianJiData.postValue(result.data)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    //联盟赛事列表
    fun getLianSaiList(lifecycleOwner: LifecycleOwner){
        // The list is posted as returned; an empty list still emits, while null data leaves the
        // stream unchanged.
        EasyHttp.get(lifecycleOwner).api(MatchApi.lianSaiList())
            .request(object :OnHttpListener<AppResponse<List<LianSaiListEntity>>>{
                override fun onHttpSuccess(result: AppResponse<List<LianSaiListEntity>>?) {
                    if (result == null)
                        return
                    result.data?.let {
                        _lianSaiListData.postValue(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    //联赛聊天id
    fun getLiaoTianId(lifecycleOwner: LifecycleOwner, id:Int?){
        // Nothing is stored in the ViewModel; a group_id in the response is handed straight to
        // ConversationUtil.toGroup to open that group chat.
        EasyHttp.get(lifecycleOwner).api(MatchApi.lianSaiLiaoTian(id))
            .request(object: OnHttpListener<AppResponse<LianSaiQunLiaoEntity>>{
                override fun onHttpSuccess(result: AppResponse<LianSaiQunLiaoEntity>?) {
                    if (result == null)
                        return
                    result.data?.let {
                        ConversationUtil.toGroup(it.group_id)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Shows the server's message in an IKnowsDialog, set to centered gravity and non-cancelable. A
     * null title is passed through to getName unchanged.
     */
    private fun dialogShow(activity: Activity,  title: String?) {
        val dialog = IKnowsDialog(activity)
        dialog?.getName(title)
        dialog?.setGravity(Gravity.CENTER)?.setCancelable(false)?.show()
    }

    // type: 0 代表此战队, 1 删除战队, 2 移除成员, 3 退出战队
    private fun queDingDialogShow(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        title: String,
        type:Int?,
        id:Int
    ) {
        // The type code picks which action the confirm button repeats, using the mapping in the
        // comment above. id is captured so that the repeat targets the same team or member.
        val queDingDialog = RemoveMembersDialog(activity)
        queDingDialog?.getName(title)
        queDingDialog?.setGravity(Gravity.CENTER)?.setCancelable(false)?.show()

        queDingDialog?.setGravity(Gravity.CENTER)?.setListener(object :RemoveMembersDialog.OnMessageListener{
            override fun onMessage(dialog: RemoveMembersDialog) {
                // Every branch passes ignore_alert 1, so the repeated request takes the confirmed
                // branch and cannot open this dialog again. A type outside 0 to 3, or null, sends
                // no request and only dismisses.
                when(type){
                    0->{
                        getDaiBiaoCiZhanDui(lifecycleOwner,activity,id,1)
                    }
                    1->{
                        getShanChuZhanDui(lifecycleOwner,activity,id,1)
                    }
                    2->{
                        getYiChuChengYuan(lifecycleOwner,activity,id,1)
                    }
                    3->{
                        getTuiChuZhanDui(lifecycleOwner,activity,id,1)
                    }

                }
                // Dismisses right after the request is sent, without waiting for its result; the
                // outcome arrives later as refresh or an IKnowsDialog.
                dialog.dismiss()
            }

        })?.setCancelable(false)?.show()
    }

    fun getLianSaiZuDuiDiaLog(lifecycleOwner:LifecycleOwner){

        // Reads the event id from the default MMKV instance under "league_zone_id", falling back
        // to 0 when the key is absent, and sends it as a decimal string such as "0".
        var eventId = MMKV.defaultMMKV().decodeInt("league_zone_id",0).toString()
        EasyHttp.get(lifecycleOwner).api(MatchApi.getLianSaiZuDuiLog(eventId))
            .request(object :OnHttpListener<AppResponse<LianSaiZuDuiDiaLogEntity>>{
                override fun onHttpSuccess(result: AppResponse<LianSaiZuDuiDiaLogEntity>?) {
                    if (result == null)
                        return

                    result.data?.let {
                        _jumpLogData.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }
}
