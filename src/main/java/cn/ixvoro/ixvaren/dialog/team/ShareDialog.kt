/*
 * Presents a bottom sheet of share targets built from the given ShareEnum list and, on show, asks
 * ShareZhanNeiViewModel to scan the shared image for QR codes. Picking a target forwards the data
 * and choice to the view model and closes the dialog. A hint appears once a code is recognized,
 * and tapping it opens the code's address directly or through MultiQrCodeSelectDialog when there
 * are several. Activity-bound observers react to the view model's results by opening game pages or
 * handing a ShareEnum back to the caller.
 */
package cn.ixvoro.ixvaren.dialog.team

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.ShareAdapter
import cn.ixvoro.ixvaren.dialog.MultiQrCodeSelectDialog
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ShareZhanNeiViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.entity.ShareItemEntity
import com.dortaza.androidbasic.util.UrlUtil
import com.hjq.shape.view.ShapeTextView

/**
 * 分享
 */
class ShareDialog(
    activity: FragmentActivity,
    private val data: ShareDataEntity?,
    nameList: List<ShareEnum>,
    needOriginPageHandle: ((shareEnum: ShareEnum) -> Unit)?= null
) : BaseDialog.Builder<ShareDialog?>(activity) {

    private var list: MutableList<ShareItemEntity> = ArrayList()
    /**
     * Icon per share target; a target with no entry gets a null image in its item.
     */
    private val iconResMap: MutableMap<ShareEnum, Int> = LinkedHashMap()
    private var adapter: ShareAdapter? = null
    private var viewModel = ShareZhanNeiViewModel(lifecycleOwner = activity)
    private lateinit var txtRecognizeQrCodeHint: ShapeTextView
    init {
        iconResMap[ShareEnum.微信好友] = R.mipmap.share_wx_icon
        iconResMap[ShareEnum.朋友圈] = R.mipmap.share_pyq_icon
        iconResMap[ShareEnum.站内] = R.mipmap.share_zhannei_icon
        iconResMap[ShareEnum.保存相册] = R.mipmap.share_xiazai_icon
        iconResMap[ShareEnum.抖音] = R.mipmap.share_tiktok_icon
        iconResMap[ShareEnum.生成海报] = R.mipmap.share_xiazai_icon
        iconResMap[ShareEnum.复制链接] = R.mipmap.share_link_icon



        setContentView(R.layout.dialog_share)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.txtRecognizeQrCodeHint, R.id.quXiaoBt)

        // Items keep the order of nameList, so the caller decides both which targets appear and
        // their order.
        for (name in nameList) {
            list.add(ShareItemEntity().apply {
                this.name = name
                image = iconResMap[name]
            })
        }

        val recycleView = findViewById<RecyclerView>(R.id.recyclerView)
        recycleView.layoutManager = LinearLayoutManager(myContext, RecyclerView.HORIZONTAL, false)
        adapter = ShareAdapter()
        adapter?.setList(list)
        recycleView.adapter = adapter

        txtRecognizeQrCodeHint = findViewById<ShapeTextView>(R.id.txtRecognizeQrCodeHint)
        // Hidden until a recognition result holds at least one code.
        txtRecognizeQrCodeHint.visibility = View.GONE

        // The dialog closes right away, so any outcome of getData reaches the UI only through the
        // activity-bound observers below.
        adapter?.setOnItemChildClickListener { _, _, position ->
            viewModel.getData(data, adapter?.getItem(position)?.name)
            dismiss()
        }

        // 识别二维码
        viewModel.recognizedQrCodes.observe(activity) { qrCodes ->
            if (qrCodes.isEmpty()) {
                return@observe
            }
            txtRecognizeQrCodeHint.visibility = View.VISIBLE
        }

        // True routes through JumpSaiShiDetail for viewModel.gameId; false opens that id in
        // UrlActivity.
        viewModel.isSignup.observe(activity) {
            if (it) {
                JumpSaiShiDetail(activity).jumpToWhichOne(
                    activity, viewModel.gameId, "识别报名二维码"
                )
            } else {
                UrlActivity.open(myContext, viewModel.gameId)
            }
        }

        viewModel.needOriginPageHandle.observe(activity) {
            needOriginPageHandle?.invoke(it)
            // Observers are removed after the first value, so the caller's callback runs at most
            // once.
            viewModel.needOriginPageHandle.removeObservers(activity)

        }

        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                // Recognition starts each time the dialog is shown, using the shared image's
                // base64 data or address.
                viewModel.recognizeQrCode(data?.imageBase64OrUrl)
            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.quXiaoBt -> {
                dismiss()
            }
            R.id.txtRecognizeQrCodeHint -> {
                // Does nothing if no recognition result has arrived yet.
                val qrCodes = viewModel.recognizedQrCodes.value ?: return
                if (qrCodes.size > 1) {
                    MultiQrCodeSelectDialog(myContext, viewModel.getToRecognized(), qrCodes) {
                        openUrl(it)
                    }.show()
                } else if (qrCodes.size == 1) {
                    val text = qrCodes[0].text
                    openUrl(text)
                }
            }
        }
    }

    private fun openUrl(url: String) {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            if (UrlUtil.isSignupUrl(url)) {
                // id 的匹配规则：
                val idPattern = "id=(\\w*)"
                // For example, ...?id=42&x=1 gives groupValues [id=42, 42], and the last element
                // parses to 42; a non-numeric or empty value yields 0, and nothing opens.
                val idRegex = idPattern.toRegex()
                val matchResult = idRegex.find(url)
                if (matchResult != null && !matchResult.groupValues.isEmpty()) {
                    val id = matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: 0
                    if (id > 0) {
                        // Only the game detail guide page goes through getSignupInfo; other signup
                        // pages open in UrlActivity.
                        if (url.contains("pages/event/gameDetailGuide")) {
                            viewModel.getSignupInfo(id)
                        } else {
                            UrlActivity.open(myContext, url)
                        }
                    }
                }
            } else if (url.contains("report")) { // 战报
                ActivityWebActivity.forward(myContext, url)
            }
            else {
                TitleWebViewActivity.forward(myContext, url, "", false)
            }
        } else if (url.startsWith("weixin://")) { // 打开微信链接
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
        // Every path closes the share dialog, including addresses whose scheme matches no branch.
        dismiss()
    }
}
