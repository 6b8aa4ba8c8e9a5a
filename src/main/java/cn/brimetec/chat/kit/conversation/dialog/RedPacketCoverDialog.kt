/*
 * Shows a non-cancelable red packet cover for one RedPacketCoverEntity and lets the user open it,
 * view records or close it. The constructor fills in the sender's avatar and name. setupUI then
 * maps the entity's code to which buttons and texts show, and stores that code in currentCode.
 * Tapping open posts to the get_red_packet API. A reply of 200200 closes the dialog and routes to
 * the record screen, and any other code re-runs setupUI with that code. The record link reads
 * currentCode to choose between two routes, and a listener set through setListener receives the
 * reply code one second after each reply that has data.
 */
package cn.brimetec.chat.kit.conversation.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.brimetec.chat.kit.R
import cn.brimetec.chat.kit.entity.RedPacketCoverEntity
import cn.wildfirechat.remote.ChatManager

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.therouter.TheRouter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedPacketCoverDialog(activity: Activity, private val entity: RedPacketCoverEntity) : BaseDialog.Builder<RedPacketCoverDialog>(activity) {

    private var openRedPacketListener: OnOpenRedPacketListener? = null

    /**
     * Holds the code last passed to setupUI. It starts as the entity's code and is replaced after
     * each open request that returns data, so the record link follows the latest state.
     */
    private var currentCode: Int = entity.code

    /**
     * Optional. If no listener is set when a reply arrives, no delayed callback is scheduled at
     * all.
     */
    fun setListener(listener: OnOpenRedPacketListener) {
        this.openRedPacketListener = listener
    }

    init {
        // The back key and outside taps cannot close the dialog, so only ivClose or the flows
        // below dismiss it.
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_red_packet_cover_info)

        ImageUtil.loadSmallAvatar(findViewById(R.id.ivHeader), entity.data.avatar)
        findViewById<TextView>(R.id.tvUserName).text = String.format("%s发出的红包", entity.data.nickname)

        // This must run after setContentView, because setupUI looks up its views in that layout.
        setupUI(entity.code)


        // All three clicks arrive in onNoDoubleClick.
        setOnClickListener(R.id.ivRedPacketOpen, R.id.linLookRedPacketRecord, R.id.ivClose)

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.ivRedPacketOpen -> {
                requestGetRedPacket()
            }
            R.id.linLookRedPacketRecord -> {
                dismiss()
                // With currentCode 200408 the link opens the detail list with type 5. Any other
                // code, including codes that setupUI has no branch for, opens the record screen
                // keyed by red_packet_id.
                if (currentCode == 200408) {
                    TheRouter.build("cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity")
                            .withInt("type", 5)
                            .navigation(activity)
                } else {
                    TheRouter.build("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity")
                            .withString("redPacketId", entity.data.red_packet_id)
                            .navigation(activity)
                }
            }
            R.id.ivClose -> {
                dismiss()
            }

        }
    }

    private fun requestGetRedPacket() {
        // The request is bound to the dialog. onHttpFail is empty, so a failed call leaves the
        // dialog as it was.
        EasyHttp.post(dialog)
                .api("api/apps/red_packet/get_red_packet?red_packet_id=${entity.data.red_packet_id}")
                .request(object : OnHttpListener<AppResponse<RedPacketCoverEntity>> {
                    override fun onHttpSuccess(result: AppResponse<RedPacketCoverEntity>?) {

                        // A reply without data does nothing: the UI does not change and the
                        // listener is not called.
                        result?.data?.let {
                            // Only 200200 shows the toast, dismisses and navigates. It takes
                            // red_packet_id from the response, not from the constructor entity.
                            if (it.code == 200200) {
                                ToastUtils.showShort("领取成功")
                                dismiss()
                                TheRouter.build("cn.ixvoro.ixvaren.ui.redPacket.activity.RedPacketGetRecordActivity")
                                        .withString("redPacketId", result?.data?.data?.red_packet_id)
                                        .navigation(activity)
                            } else {
                                // Any other code redraws the cover. Only the code comes from the
                                // response; names, status and type still come from the entity
                                // given at construction.
                                setupUI(result?.data?.code!!)
                            }

                            //监听当前状态
                            if (openRedPacketListener != null) {
                                // This runs on the main thread after a one-second delay, for
                                // either branch. For example, a 200410 reply reaches the listener
                                // one second after the cover switches to the 200410 text.
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(1000)
                                    openRedPacketListener?.onOpenRedPacket(result?.data?.code!!)
                                }
                            }
                        }

                    }

                    override fun onHttpFail(e: Exception) {
                    }

                })
    }

    /**
     * Sets visibility and text according to the code. Codes without a branch change only
     * currentCode and the final label sync. Each branch sets only the views it names, so every
     * other view keeps whatever an earlier call left.
     */
    private fun setupUI(code: Int) {
        currentCode = code

        when (code) {
            200201 -> {
                var last = entity?.data!!
                findViewById<TextView>(R.id.tvRedPacketGretting).text = last.title
                findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRecordEntrance).text = "查看大家手气"

                findViewById<ImageView>(R.id.ivRedPacketOpen).visibility = View.VISIBLE

                // For 200201, the record link is hidden when conversation_type is 0 or type is 1
                // or 2, while the open button stays visible.
                val hideEntrance = last.conversation_type == 0 || last.type == 1 || last.type == 2
                if (hideEntrance) {
                    findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.INVISIBLE
                }
            }
            200403 -> {
                //不显示，点击详情
                findViewById<ImageView>(R.id.ivRedPacketOpen).visibility = View.INVISIBLE

                // A status of 1 shows the receiver's name with the received text and a details
                // link for anyone. Any other status depends on who sent the packet.
                if (entity.data.status == 1) {//已领取
                    findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRecordEntrance).text = "查看领取详情"
                    findViewById<TextView>(R.id.tvRedPacketGretting).text = "${entity.data.receiver_name}已领取"

                } else { //未领取
                    // When the status is not 1, only the sender keeps the record link. The
                    // greeting then names receiver_name as the only person who can claim it.
                    if (entity.data.user_id == ChatManager.Instance().userId) {//自己发的,有入口
                        findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvRecordEntrance).text = "查看领取详情"
                    } else { //别人发，不显示入口
                        findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.INVISIBLE
                    }
                    findViewById<TextView>(R.id.tvRedPacketGretting).text = "仅${entity.data.receiver_name}可领取"
                }
            }
            200408 -> {
                //显示详情入口
                findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.VISIBLE

                //显示超过24小时，或者已退还
                var text = "该红包已超过24小时。对方未领取，已退还，可在“派币明细”中查看。"
                // text starts with the returned-to-sender wording, and the branches below replace
                // it based on type, sender, target and status. For example, with type 2, another
                // sender and a target that is not the current user, the link is hidden and the
                // no-details wording is shown.
                if (entity.data.type == 2) { //专属红包
                    if (entity.data.user_id != ChatManager.Instance().userId) { //别人发的
                        if (entity.data.target == ChatManager.Instance().userId) { //自己
                            //已领取才能显示
                            text = "该红包已超过24小时。如已领取，可在“派币明细”中查看。"
                        } else {
                            findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.INVISIBLE
                            text = "该红包已超过24小时，无法查看领取明细"
                        }

                    } else { //自己发的
                        if (entity.data.status == 2) {
                            text = "该红包已超过24小时。对方未领取，已退还，可在“派币明细”中查看。"
                        } else {
                            text = "该红包已超过24小时。如已领取，可在“派币明细”中查看"
                        }

                    }
                } else { //普通红包
                    if (entity.data.user_id == ChatManager.Instance().userId) { //自己发的
                        if (entity.data.status == 2) {
                            text = "该红包已超过24小时。对方未领取，已退还，可在“派币明细”中查看。"
                        } else {
                            text = "该红包已超过24小时。如已领取，可在“派币明细”中查看"
                        }
                    } else {
                        //别人发的
                        text = "该红包已超过24小时。如已领取，可在“派币明细”中查看"
                    }
                }


                findViewById<TextView>(R.id.tvRedPacketGretting).text = text
                findViewById<TextView>(R.id.tvRecordEntrance).text = "查看派币明细"

                findViewById<ImageView>(R.id.ivRedPacketOpen).visibility = View.INVISIBLE

            }
            // This branch relabels linLookRedPacketRecord but leaves its visibility as it was.
            200410 -> {//红包已领完
                findViewById<TextView>(R.id.tvRedPacketGretting).text = "手慢了，红包派完了"
                findViewById<TextView>(R.id.tvRecordEntrance).text = "查看领取详情"

                findViewById<ImageView>(R.id.ivRedPacketOpen).visibility = View.INVISIBLE

            }
            200412 -> {
                //不显示，点击详情
                findViewById<ImageView>(R.id.ivRedPacketOpen).visibility = View.INVISIBLE
                //显示详情
                findViewById<View>(R.id.linLookRedPacketRecord).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRecordEntrance).text = "查看领取详情"
                findViewById<TextView>(R.id.tvRedPacketGretting).text = "${entity.data.receiver_name}已领取"
            }
        }
        // the 開 word on the button shows and hides with it
        findViewById<View>(R.id.tvRedPacketOpen).visibility = findViewById<View>(R.id.ivRedPacketOpen).visibility


    }

    interface OnOpenRedPacketListener {
        fun onOpenRedPacket(code: Int)
    }

}
