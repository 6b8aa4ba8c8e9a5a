/*
 * Shows the success screen after a run group is created, with the group's logo, name and
 * description read from the entity passed in the launching intent. One button opens the group's
 * web page with the user's coordinates and closes this screen. The other opens a share dialog, and
 * only its poster option is acted on. forward() must be used to start the screen so that the
 * entity is stored under the key initView reads.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityCreateRunGroupSuccessBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity
import cn.ixvoro.ixvaren.rpc.dto.ShareData
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.umeng.UMengCollection
import com.lormetix.lutils.res.getDimensionPixelSize

class CreateRunGroupSuccessActivity : MyActivity<ActivityCreateRunGroupSuccessBinding>() {

    private var runGroupItemEntity: RunGroupItemEntity? = null
    private val viewModel: RunGroupViewModel by viewModels()

    companion object {
        // Puts the entity into the intent under the same "runGroupItemEntity" key that initView
        // reads back; if activity is null, nothing is started.
        fun forward(activity: Activity?, runGroupItemEntity: RunGroupItemEntity?) {
            val intent = Intent(activity, CreateRunGroupSuccessActivity::class.java)
            intent.putExtra("runGroupItemEntity", runGroupItemEntity)
            activity?.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityCreateRunGroupSuccessBinding.inflate(layoutInflater))
    }

    override fun initView() {
        // The entity is read once here and kept in the field, so the click handlers below use this
        // same object.
        runGroupItemEntity = intent.getSerializableExtra("runGroupItemEntity") as RunGroupItemEntity

        // The logo is drawn center-cropped with corners rounded by the dp_12 dimension.
        CoilEngine.create()!!.loadCenterCropRounded(activity, runGroupItemEntity?.logo, binding.ivLogo, getDimensionPixelSize(R.dimen.dp_12))
        binding.tvName.text = runGroupItemEntity?.name
        binding.tvDes.text = runGroupItemEntity?.discription
        binding.tvIntoRunGroup.setOnClickListener {
            UMengCollection.addEvent("Um_key_CreatSuccessfulClick", "进入跑团")
            // The coordinates are appended with "&", so the stored url is expected to already
            // carry a query string; for example "…?id=5" becomes "…?id=5&lat=30.1&lng=120.2".
            var url = runGroupItemEntity?.url + "&lat=${runGroupItemEntity?.myLat}&lng=${runGroupItemEntity?.myLng}"
            RunGroupActivityWebActivity.forward(activity, url, runGroupItemEntity?.id)
            // Finishing here means pressing Back on the group page does not come back to this
            // success screen.
            finish()
        }
        binding.tvShare.setOnClickListener {
            UMengCollection.addEvent("Um_key_CreatSuccessfulClick", "邀请好友")
            var shareData: ShareData? = runGroupItemEntity?.share
            // The dialog takes a ShareDataEntity, so the relevant fields are copied over from the
            // entity's ShareData, and the same image is used for both imageUrl and wxImage.
            val shareDataEntity = ShareDataEntity().apply {
                this.title = shareData?.title
                this.desc = shareData?.title
                this.imageUrl = shareData?.imageUrl
                this.url = shareData?.url
                this.urlDic = shareData?.urlDic
                this.wxImage = shareData?.imageUrl
            }
            // The dialog offers four targets, and its callback receives the chosen one. Only 生成海报
            // is handled, and any other choice just shows a short toast.
            ShareDialog(this, shareDataEntity, mutableListOf(
                ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.生成海报)) {
                when (it) {
                    ShareEnum.生成海报 -> {
                        // A poster needs card_info. Without it the user is told to reopen the
                        // page, because the share data comes from the entity passed at launch.
                        val card = shareData?.card_info
                        if (card != null) {
                            RunGroupSharePosterActivity.open(activity, card)
                        } else {
                            toast("未获取到分享信息，请重新进入页面再次尝试")
                        }
                    } else -> {
                        ToastUtils.showShort("未处理此分享功能")
                    }
                }
            }.show()
        }

    }

    override fun isStatusBarEnabled(): Boolean = true

    override fun getColorTitleBarBg(): Int {
        // A transparent title bar lets the screen's own background show through behind it.
        return R.color.picture_color_transparent
    }
    override fun getUmPageName(): String = "Um_CreateRunGroupPage"

}
