/*
 * Shows who has claimed a red packet and how much. The screen reads a packet id from its launch
 * intent and asks RedPacketViewModel for the first page of records. Each LiveData result is drawn
 * into a sender header and a list of claims. Refresh is disabled, so only pull-up load-more
 * fetches further pages, passing the last loaded record's id as a cursor. The page field is shared
 * state: the header amount is set and the list is cleared only while it equals 1.
 */
package cn.ixvoro.ixvaren.ui.redPacket.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRedPacketGetRecordBinding
import cn.ixvoro.ixvaren.rpc.dto.DataItem
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity
import cn.ixvoro.ixvaren.ui.redPacket.adapter.RedPacketRecordAdapter
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import cn.brimetec.chat.kit.third.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.base.MyActivity
import com.example.playlive.QianBaoActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class RedPacketGetRecordActivity : MyActivity<ActivityRedPacketGetRecordBinding>() {
	private var adapter: RedPacketRecordAdapter? = null
	private val viewModel: RedPacketViewModel by viewModels()
	/**
	 * Starts at 1 and only ever grows, since refresh is turned off and nothing resets it.
	 */
	private var page = 1
	/**
	 * Holds every record loaded so far across pages; the whole list is handed to the adapter after
	 * each response.
	 */
	private val dataList: MutableList<DataItem> = ArrayList()
	private var redPacketId: String? = null
	override fun initBind() {
		setBinding(ActivityRedPacketGetRecordBinding.inflate(layoutInflater))
	}

	override fun initView() {
		// If the extra is missing this stays null, and then neither initData nor loadMore sends
		// any request.
		redPacketId = intent.getStringExtra("redPacketId")
		binding.refreshLayout.setEnableRefresh(false)
		adapter = RedPacketRecordAdapter()
		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.recyclerView.adapter = adapter
		adapter?.setOnItemChildClickListener { _, view, position ->
			val item = this.adapter?.getItem(position)
			when (view.id) {
				R.id.ivAvatar -> {
					if (item != null) {
						PersonalPageActivity.forward(activity, item.user_id, 0)
					}
				}
			}
		}
		titleBar?.setOnTitleBarListener(object :
			OnTitleBarListener {
			override fun onLeftClick(titleBar: TitleBar?) {
				super.onLeftClick(titleBar)
				finish()
			}

			override fun onRightClick(titleBar: TitleBar?) {
				super.onRightClick(titleBar)
				PaiBiMingXiActivity.forward(activity, 5)
			}
		})
		binding.refreshLayout.setOnLoadMoreListener { loadMore() }
		binding.linIntoWallet.setOnClickListener {
			val intent = Intent(
				activity,
				QianBaoActivity::class.java
			)
			startActivity(intent)
		}
	}

	override fun initData() {
		super.initData()
		val typeface =
			Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-700-Bold.otf")
		binding.tvAmount.typeface = typeface //设置特殊字体
		// The first request always uses page 1 and cursor 0L; later requests come only from
		// loadMore.
		redPacketId?.let { viewModel.getRedPacketRecord(this, it,page,0L) }
		viewModel.redPacketRecordLiveData.observe(this) { entity ->
			binding.refreshLayout // 上拉加载
				.finishLoadMore()
			val main = entity.main
			val requestOptions =
				RequestOptions().placeholder(R.mipmap.tou_xiang_err)
					.error(R.mipmap.tou_xiang_err)

			//圆角角度
			val radius: Int = UIUtils.dip2Px(myContext, 2)
			//圆角范围
			val corner = RoundedCorners(radius)
			//设置圆角
			val options = requestOptions.transform(CenterCrop(), corner)
			Glide.with(activity)
				.load(main?.avatar)
				.apply(options)
				.into(binding.ivSenderAvatar)
			binding.tvSenderNickName.text = String.format("%s发出的红包", main?.nickname)
			//“拼” 仅 type==0 时候显示
			binding.ivPinLogo.visibility = if (main?.type == 0) View.VISIBLE else View.GONE

			//祝福语
			binding.tvGretting.text = main?.title

			// 总金额
			if (page == 1) {
				// Only the page-1 response sets the amount. For example, "0.00" parses to 0.0,
				// which hides both the amount row and the wallet link.
				val amount = main?.amount
				val isShow = amount != null && amount
					.isNotNullOrEmpty() && amount.toDouble() != 0.0
				binding.linAmount.visibility = if (isShow) View.VISIBLE else View.GONE
				binding.linIntoWallet.visibility = if (isShow) View.VISIBLE else View.GONE
				binding.tvAmount.text = main?.amount
			}


			//被领取记录
			binding.tvGetRecord.text = main?.received_msg
			// Type 2 always hides the tip; other types show it only when received_msg has text.
			if (main?.type == 2) {
				binding.tvTip.visibility = View.GONE
			} else {
				binding.tvTip.visibility =
					if (main?.received_msg.isNullOrEmpty()) View.GONE else View.VISIBLE
			}

			// Page 1 replaces the accumulated records, while later pages append to them.
			if (page == 1) {
				dataList.clear()
			}
			val log = entity.log
			dataList.addAll(log)
			adapter?.setList(dataList)

		}
	}

	private fun loadMore() {
		// The page number goes up before the request is sent, so the first load-more asks for page
		// 2 with the id of the last record shown.
		page++
		val lastId = if (dataList.isNotEmpty()) dataList.last().id else 0L
		redPacketId?.let { viewModel.getRedPacketRecord(this, it,page,lastId) }
	}

	override fun getColorTitleBarBg(): Int {
		return R.color.picture_color_transparent
	}

	override fun isStatusBarEnabled(): Boolean {
		return true
	}

	companion object {
		/**
		 * When activity is null, the intent is built but never started.
		 */
		fun forward(activity: Activity?, redPacketId: String?) {
			val intent = Intent(activity, RedPacketGetRecordActivity::class.java)
			intent.putExtra("redPacketId", redPacketId)
			activity?.startActivity(intent)

		}
	}

}
