/*
 * Exposes methods that page JavaScript can call once an instance is added to a WebView with
 * addJavascriptInterface. Each method wraps its body in a new DebounceHelper().run block. It then
 * does one of two things: it passes a fixed action name or a raw value to the host's callback, or
 * it parses a JSON argument and opens a screen, share dialog, download, payment or WeChat mini
 * program. The activity is looked up with ActivityUtils.getTopActivity at call time, so nothing
 * opens when there is no top activity or when the cast to FragmentActivity fails. State is shared
 * with other code only through the EasyStorer keys "nextBackCanFinishCurrentActivity" and
 * "userId".
 */
package cn.ixvoro.ixvaren.utils

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.DownLoadFileHelper
import cn.ixvoro.ixvaren.helper.JoinToChatGroupHelper
import cn.ixvoro.ixvaren.model.js.MiniProgramEntity
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.match.MatchReviewWebViewActivity
import cn.ixvoro.ixvaren.ui.profile.EnglishNameOrITRAOrPaoZheSayActivity
import cn.ixvoro.ixvaren.ui.profile.OrderActivity
import cn.ixvoro.ixvaren.ui.profile.PaidDetailActivity
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.entity.PayInfoBean
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.helper.DebounceHelper
import com.dortaza.androidbasic.pay.PaymentHandler
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.logger.Logger
import com.example.playlive.LiveActivity
import com.example.playlive.ui.PlayViewModel
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ixrelin.matchhelper.personalcenter.ui.HelpListActivity
import com.ixrelin.matchhelper.utils.MapNavigationHelper
import org.json.JSONObject
import priv.songxusheng.easystorer.EasyStorer

/**
 * The callback carries action names such as "toShare", but also raw page data (a team status, a
 * URL, a new pay URL, or "alipay_string=..."), so the host must tell them apart by content.
 */
class WebJsInterfaceUtil(private val callback: (String?) -> Unit) {

    @JavascriptInterface
    fun teamLocked(status: String?) {
        DebounceHelper().run  {
            // The status string goes to the callback unchanged, so a status equal to one of the
            // action names would be indistinguishable from that action.
            callback.invoke(status)
        }
    }
    /**
     * 结束当前页面，返回到上一级页面
     */
    @JavascriptInterface
    fun backToPreviousPage() {
        DebounceHelper().run {
            callback.invoke("backToPreviousPage")
        }
    }
    /**
     * 编辑跑NO.
     */
    @JavascriptInterface
    fun toEditITRAId() {
        DebounceHelper().run {
            (ActivityUtils.getTopActivity() as? FragmentActivity)?.apply {
                // The argument 2 selects which editor the shared profile screen shows for this
                // entry point.
                EnglishNameOrITRAOrPaoZheSayActivity.forward(this, 2)
            }
        }
    }

    /**
     * 充值
     */
    @JavascriptInterface
    fun toRecharge(id: Int) {
        DebounceHelper().run {
            // Creates a new PlayViewModel on each call and starts the charge, then notifies the
            // host with "toRecharge" right after charge() is called.
            val viewModel = PlayViewModel()
            viewModel.charge(id)
            callback.invoke("toRecharge")
        }
    }

    /**
     * 分享
     */
    @JavascriptInterface
    fun toShare() {
        DebounceHelper().run {
            callback.invoke("toShare")
        }
    }

/**
 * 下载文件
 * @param param
 *
{
"url":"fileUrl",
"type":"type"
}
*/
@JavascriptInterface
fun download(param: String?) {
    DebounceHelper().run {
        // Malformed text or a missing "url" or "type" key makes JSONObject/getString throw inside
        // the run block.
        val json = JSONObject(param)
        json.getString("url").apply {
            val n = substring(lastIndexOf("/") + 1)
            val type = json.getString("type")
            DownLoadFileHelper().downLoadFile(n, this, type)
        }
    }
}

/**
 * 接收并分享所有分享数据
 * @param json 分享数据（ShareDataEntity）
 */
@JavascriptInterface
fun shareLink(json: String?) {
    DebounceHelper().run {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            val shareData = GsonUtils.fromJson<ShareDataEntity>(
                json,
                ShareDataEntity::class.java
            )
            // If Gson returns null (for example, for null input) no dialog is shown.
            shareData?.apply {
                //下载网络图片，生成缩略图
                ImageUtil.loadImage(imageUrl){ bitmap ->
                    wxThumbData = bitmap?.let {
                      // The thumbnail is assigned inside the loadImage callback, and a null bitmap
                      // leaves wxThumbData null.
                      WxShareUtil().compressBitmap(it, 64)
                    }
                }
                // Every share offers WeChat friend, Moments and in-app targets; one more target is
                // added below depending on whether a file is attached.
                val shareList = mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
                val fileUrl = this.fileUrl
                if (!fileUrl.isNullOrEmpty()) {//有文件地址，以文件形式分享
                    fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
                    fileType = "media"
                    shareList.add(ShareEnum.抖音)
                }else{//没有文件地址，以链接形式分享
                    // Builds a link descriptor tagged "activity_webview", the same link_type that
                    // toAppPage routes to ActivityWebActivity, and stores it as JSON on the
                    // entity.
                    urlDic = ShareDataEntity.UrlDic("activity_webview", title, url, imageUrl).let { GsonUtils.toJson(it)}
                    shareList.add(ShareEnum.复制链接)
                }
                //构造并弹出dialog
                ShareDialog(activity, this, shareList).show()
            }

        }
    }
}

/**
 * 跳转服务号小程序
 * @param json
 * path: '小程序路径'
 *origin_id 小程序id
 */
@JavascriptInterface
fun toMiniProgram(json: String?) {
    DebounceHelper().run {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            val miniProgramEntity = GsonUtils.fromJson<MiniProgramEntity>(json, MiniProgramEntity::class.java)
            miniProgramEntity?.apply {
                // Without an origin_id nothing is launched and the call is silently ignored.
                if (origin_id.isNotNullOrEmpty()) {
                    //跳转小程序
                    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false)
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = origin_id //原始ID
                    req.path = path    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    // Always opens the release build of the mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                    wxApi.sendReq(req)
                }
            }
        }
    }
}

/**
 * 跳转到ActivityWebActivity Webview页面
 * @param url
 */
@JavascriptInterface
fun toWebView(url: String?) {
    DebounceHelper().run {
        // The host receives the URL first, and ActivityWebActivity is opened regardless of what
        // the host does with it.
        callback.invoke(url)
        ActivityUtils.getTopActivity()?.apply {
            ActivityWebActivity.forward(this, url)
        }
    }
}

/**
 * 跳转到WxPay
 * @param json 支付信息，回调其中新的url
 */
@JavascriptInterface
fun toWxPay(json: String?) {
    DebounceHelper().run {
        //设置返回，直接结束当前Activity
        EasyStorer.put("nextBackCanFinishCurrentActivity", true)
        val payInfoBean = GsonUtils.fromJson<PayInfoBean>(json, PayInfoBean::class.java)
        PaymentHandler.pay(payInfoBean)
        // The host receives newUrl from the pay info rather than an action name, after
        // PaymentHandler.pay has been called.
        callback.invoke(payInfoBean.newUrl)
    }
}

/**
 * 跳转到微信小程序支付
 * @param json 包含orderID
 */
@JavascriptInterface
fun toWXMiniPay(json: String?) {
    Logger.i("toWXMiniPay", json.toString())
    DebounceHelper().run {
        // A null argument becomes the text "null" here rather than a null reference.
        val jsonObject = JSONObject(json.toString())
        if (!jsonObject.has("orderID"))
            // Input without "orderID" is ignored; it only shows up in the log line above.
            return@run
        val orderID = jsonObject.getLong("orderID")
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.apply {
            // The second argument is passed as 0 for this H5 entry point.
            PaymentAbilityVM().getPayInfo(this, 0, orderID)
        }
    }
}

/**
 * 关闭当前Activity,返回上一层
 */
@JavascriptInterface
fun closeCurrentPage() {
    DebounceHelper().run {
        // Finishes whichever activity is on top at the time of the call, which is not necessarily
        // the one hosting this WebView.
        ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
    }
}
/**
 * 详情页跳转
 */
@JavascriptInterface
fun toOrderDetail(orderNumber: String?) {
    DebounceHelper().run(){
        ActivityUtils.getTopActivity()?.apply {
            PaidDetailActivity.forward(this, orderNumber)
        }
    }
}
/**
 * 订单列表页跳转
 */
@JavascriptInterface
fun toOrderList() {
    DebounceHelper().run(){
        ActivityUtils.getTopActivity()?.apply {
            OrderActivity.forward(this)
        }
    }
}
/**
 * 跳转页面
 * @param param
 */
@JavascriptInterface
fun toAppPage(param: String) {
    DebounceHelper().run {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.apply {
            val json = JSONObject(param)
            // Dispatches on link_type. An unknown value matches no branch and does nothing, and
            // several values ("open_order_list"/"order_list", "activity_webview"/"webview",
            // "game_review"/"game_retrospect") lead to the same screen.
            when (json.getString("link_type")) {
                "open_order_list" -> {
                    OrderActivity.forward(this)
                }
                "activity_webview" -> {
                    ActivityWebActivity.forward(this, json.getString("url"))
                }
                "open_group_chat" -> {
                    //打开群聊
                    val eventId = json.getString("type").toInt()
                    val gid = json.optString("group_id")
                    val userId: ArrayList<String> = arrayListOf()
                    // The only member sent is the stored "userId", read with default 0L and
                    // converted to a string, so no stored id gives "0".
                    userId.add(EasyStorer.get("userId", 0L).toString())
                    JoinToChatGroupHelper().joinGroup(this, eventId, userId, gid)

                }
                "open_ali_pay" -> {
                    //打开验证支付宝
                    callback.invoke(  "alipay_string=" + json.optString("alipay_string"))
                }
                "open_signup" -> {
                    //打开报名页
                    val gameId = json.getInt("game_id")
                    val typ = json.getInt("tab")
                    // "tab" is passed as the screen's type argument alongside game_id.
                    UrlActivity.open(this, gameId, typ)
                }
                "game_review" -> {
                    //打开赛事回顾
                    MatchReviewWebViewActivity.forward(this, json.getString("url"))
                }
                "openVolunteerCheckIn" -> {
                    //志愿者签到
                    val gameId = json.optString("gameId")
                    val userId = json.optString("volunteerId")
                    // A missing volunteerId gives optString's empty string, which toInt rejects
                    // with NumberFormatException; gameId stays a string.
                    HelpListActivity.forward(this, gameId, userId.toInt())
                }
                "open_order" -> {
                    //赛事报名
                    val matchName = json.getString("game_name")
                    val matchId = json.getInt("game_id")
                    BaomingInformationActivity.forward(this, matchName, matchId)
                }
                "order_list" -> {
                    OrderActivity.forward(this)
                }
                "goToPersonalPage" ->{
                    //跳转个人中心
                    DebounceHelper().run {
                        ActivityUtils.getTopActivity()?.apply {
                            // A missing user_id falls back to "0" and becomes 0L, but a
                            // non-numeric value makes toLong throw.
                            val userId = json.optString("user_id", "0").toLong()
                            PersonalPageActivity.forward(this, userId)
                        }
                    }
                }
                "game_retrospect" -> {
                    //赛事回顾
                    MatchReviewWebViewActivity.forward(this, json.getString("url"))

                }
                "open_mini_program" -> {
                    //跳转服务号小程序
                    val origin_id = json.getString("origin_id")
                    val path = json.getString("path")
                    // Unlike toMiniProgram, this branch delegates to WXMiniProgramUtil, and
                    // getString requires both origin_id and path.
                    WXMiniProgramUtil().skipToMiniProgram(this, origin_id, path)
                }
                "webview" -> {
                    //跳转链接
                    ActivityWebActivity.forward(this, json.getString("url"))
                }
                "openGuide"->{
                    //跳转地图导航
                    //参数
                    val address = json.optString("address")
                    val longitude = json.optString("longitude")
                    val latitude = json.optString("latitude")
                    // Coordinates are passed as strings, and missing keys become empty strings.
                    MapNavigationHelper.gotoThirdPartMaps(this, address, longitude, latitude)
                }
                "open_live"->{
                    //参加直播
                    LiveActivity.forward(this, json.getInt("live_id"))
                }
                "open_game_detail"->{
                    //跳转到详情
                    JumpSaiShiDetail(this).jumpToWhichOne(this, json.getInt("game_id"), "H5")
                }
            }
        }
    }
}

/**
 * 分享图片
 * @param param
 */
@JavascriptInterface
fun shareImage(param: String?) {
    // Empty or null input is ignored before the debounce runs.
    if (!param.isNullOrEmpty()) {
        DebounceHelper().run {
            val json = JSONObject(param)
            var share: String? = null
            if (json.has("base64")) {
                share = json.getString("base64")
            }
            if (json.has("link")) {
                // When both keys are present, link overrides base64 because it is assigned last;
                // for example, {"base64":"…","link":"u"} shares "u".
                share = json.getString("link")
            }
            if (!share.isNullOrEmpty()) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.apply {
                    val shareData = ShareDataEntity()
                    shareData.imageBase64OrUrl = share
                    shareData.isPhoto = true
                    //构造并弹出dialog
                    val shareList = listOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.保存相册)
                    ShareDialog(this, shareData, shareList).show()
                }
            }
        }
    }
}

/**
 * 动作:【获取面部信息】
 *
 * 交由回调处理。
 */
@JavascriptInterface
fun getFaceInfo(key:String) {
    DebounceHelper().run {
        // Only the action name reaches the callback; key is not forwarded.
        callback.invoke("getFaceInfo")
    }
}

/**
 * 【动作】：【获取定位】
 *
 * 交由回调处理。
 */
@JavascriptInterface
fun getLoc(key:String) {
    DebounceHelper().run {
        // As with getFaceInfo, the host receives just "getLoc" and does the location work itself.
        callback.invoke("getLoc")
    }
}




/**
 * 通知回调：下一次返回可以直接finish掉当前页面
 */
@JavascriptInterface
fun nextBackCanFinishCurrentActivity() {
    DebounceHelper().run {
        // Only notifies the host; unlike toWxPay, it does not write the EasyStorer flag of the
        // same name.
        callback.invoke("nextBackCanFinishCurrentActivity")
    }
}

}
