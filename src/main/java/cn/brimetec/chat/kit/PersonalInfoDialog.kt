/*
 * Shows a person's profile, fetched from the server for sign_id, inside a centered dialog, and
 * lets the user close it, hand the ids to the listener, or follow and unfollow. Each time the
 * dialog is shown, getDataList requests TeamPersonInfoDataApi and its success callback stores
 * mine_id and follow_status and fills every view. The buttons read that stored state. siLiaoBt
 * does nothing until mine_id has been loaded. huXiangGuanZhuBt either posts a follow request or
 * asks for confirmation and posts an unfollow request, and each of these reloads the profile on
 * success so the button text refreshes. Every request is bound to the dialog as its
 * LifecycleOwner.
 */
package cn.brimetec.chat.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import cn.brimetec.chat.kit.api.GuanZhuDataApi
import cn.brimetec.chat.kit.api.QuXiaoGuanZhuDataApi
import cn.brimetec.chat.kit.api.TeamPersonInfoDataApi
import cn.brimetec.chat.kit.entity.PersonInfoEntity
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

class PersonalInfoDialog(
    context: Context,
    private val listener: FinishListener,
    private var sign_id: String?
) : BaseDialog.Builder<PersonalInfoDialog>(context) {
    private val personalInfoAdapter: PersonalInfoAdapter
    /**
     * Set from each profile response and null until the first one succeeds; both siLiaoBt and the
     * follow and unfollow requests depend on it.
     */
    private var mine_id: String? = null
    /**
     * Compared with "2" to choose between the unfollow confirmation and a direct follow request.
     */
    private var follow_status: String? = null

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.closeBt -> {
                dismiss()
            }
            R.id.siLiaoBt -> {
                // run executes only when mine_id is non-null, so a tap before the profile has
                // loaded is ignored and the dialog stays open.
                mine_id?.run {
                    listener.onFinish(this, sign_id)
                    dismiss()
                }
            }
            R.id.huXiangGuanZhuBt -> {
                // The nullable String equals extension returns false for null, so a missing status
                // takes the follow branch.
                if (follow_status.equals("2")) {
                    promptDialog()
                } else {
                    getGuanzhu()
                }
            }
        }
    }

    /**
     * Only the positive button sends the unfollow request; the negative button and cancelling just
     * close this prompt.
     */
    private fun promptDialog() {
        MaterialDialog.Builder(myContext)
            .title("提示")
            .content("是否取消关注")
            .cancelable(true)
            .positiveText("确定")
            .negativeText("取消")
            .onPositive { _, _ ->
                getQuXiaoGuanzhu()
            }.build().show()
    }

    /**
     * Re-renders every field from scratch on each call, which runs on every show and after each
     * follow or unfollow that succeeds.
     */
    private fun getDataList(s: String?) {
        EasyHttp.get(dialog as LifecycleOwner)
            .server(NetConstant.HOST)
            .api(TeamPersonInfoDataApi().setData(s))
            .request(object : OnHttpListener<AppResponse<PersonInfoEntity>> {
                override fun onHttpSuccess(result: AppResponse<PersonInfoEntity>?) {
                    val data = result?.data
                    mine_id = data?.mine_id
                    follow_status = data?.follow_status
                    // Both action buttons are hidden when is_me or is_black is true and shown
                    // otherwise. For example, is_me false with is_black true hides both buttons.
                    if (data?.is_me == true) {
                        findViewById<TextView>(R.id.siLiaoBt).visibility = View.GONE
                        findViewById<TextView>(R.id.huXiangGuanZhuBt).visibility = View.GONE
                    } else {
                        if (data?.is_black == true) {
                            findViewById<TextView>(R.id.siLiaoBt).visibility = View.GONE
                            findViewById<TextView>(R.id.huXiangGuanZhuBt).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.siLiaoBt).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.huXiangGuanZhuBt).visibility = View.VISIBLE
                        }
                    }
                    val nameTextView = findViewById<TextView>(R.id.nameTextView)
                    nameTextView.text = data?.name
                    // The same image serves as placeholder and error. The image is center-cropped
                    // first, then rounded with a 10 dp radius converted to pixels.
                    val options = RequestOptions().placeholder(R.mipmap.tou_xiang_err)
                        .error(R.mipmap.tou_xiang_err)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(UIUtils.dip2Px(myContext, 10))
                        )
                    Glide.with(myContext).load(data?.head_img).apply(options)
                        .into(findViewById<ImageView>(R.id.imageView))
                    val zuBieTextView = findViewById<TextView>(R.id.zuBieTextView)
                    zuBieTextView.text = data?.package_name
                    val huXiangGuanZhuBt = findViewById<TextView>(R.id.huXiangGuanZhuBt)
                    huXiangGuanZhuBt.text = data?.follow_text
                    // Any sex value other than "1" or "2" leaves sexImage with whatever image it
                    // already has.
                    if (data?.sex == "1") {
                        findViewById<ImageView>(R.id.sexImage).setImageResource(R.mipmap.nan_icon)
                    } else if (data?.sex == "2") {
                        findViewById<ImageView>(R.id.sexImage).setImageResource(R.mipmap.nv_icon)
                    }
                    val tvSex = findViewById<TextView>(R.id.tvSex)
                    // Reads info entries by position, 0 here and 1 for tvRegin. Concatenating a
                    // null String? yields the text "null", so a missing entry shows as
                    // "null:null".
                    tvSex.text =
                        data?.more_info?.info?.get(0)?.name + ":" + data?.more_info?.info?.get(0)?.value
                    val tvRegin = findViewById<TextView>(R.id.tvRegin)
                    tvRegin.text =
                        data?.more_info?.info?.get(1)?.name + ":" + data?.more_info?.info?.get(1)?.value
                    val tvITRA = findViewById<TextView>(R.id.tvITRA)
                    // A null itra_points renders as "积分:null" through the string template.
                    tvITRA.text = "积分:${data?.more_info?.itra_points}"
                    val tvMaraPB = findViewById<TextView>(R.id.tvMaraPB)
                    tvMaraPB.text =
                        data?.more_info?.pb?.get(0)?.name + ":" + data?.more_info?.pb?.get(0)?.value

                    val tvHalfPB = findViewById<TextView>(R.id.tvHalfPB)
                    tvHalfPB.text =
                        data?.more_info?.pb?.get(1)?.name + ":" + data?.more_info?.pb?.get(1)?.value

                    val tvFollowNum = findViewById<TextView>(R.id.tvFollowNum)
                    // Positions 0, 1 and 2 of fans fill tvFollowNum, tvFansNum and tvTotalDistance
                    // in that order. Only each entry's value is shown.
                    tvFollowNum.text =
                        data?.more_info?.fans?.get(0)?.value

                    val tvFansNum = findViewById<TextView>(R.id.tvFansNum)
                    tvFansNum.text =
                        data?.more_info?.fans?.get(1)?.value

                    val tvTotalDistance = findViewById<TextView>(R.id.tvTotalDistance)
                    tvTotalDistance.text =
                        data?.more_info?.fans?.get(2)?.value
                }

                // Any failed load closes the whole dialog, including a reload after a follow or
                // unfollow.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    dialog?.dismiss()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Posts a follow request for mine_id. On success it reloads with sign_id, so the same profile
     * is shown again with its new follow state. A failure is only logged and leaves the view
     * unchanged.
     */
    private fun getGuanzhu() {
        EasyHttp.post(dialog as LifecycleOwner)
            .server(NetConstant.HOST)
            .api(GuanZhuDataApi().setData(mine_id))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    getDataList(sign_id)
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Mirrors getGuanzhu but posts QuXiaoGuanZhuDataApi. It is reached only through the
     * confirmation in promptDialog.
     */
    private fun getQuXiaoGuanzhu() {
        EasyHttp.post(dialog as LifecycleOwner)
            .server(NetConstant.HOST)
            .api(QuXiaoGuanZhuDataApi().setData(mine_id))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    getDataList(sign_id)
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    init {
        // The back key and outside touches do not dismiss the dialog. It closes only through
        // closeBt, siLiaoBt after a load, or a failed load.
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_personal_info_layout)
        personalInfoAdapter = PersonalInfoAdapter()
        // These ids are the only ones routed to onNoDoubleClick.
        setOnClickListener(R.id.closeBt, R.id.siLiaoBt, R.id.huXiangGuanZhuBt)

        personalInfoAdapter.setOnItemClickListener { _, _, _ ->
        }

        // Fetching on show rather than in init means every showing requests fresh data for
        // sign_id.
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                getDataList(sign_id)
            }
        })
    }
}
