/*
 * Renders a list of monthly run records whose rows can be swiped left to reveal a delete button.
 * Every row's LeftSlideView reports to this adapter, and the adapter keeps the single open row in
 * mMenu. Touching another row closes that menu, and tapping content while a menu is open only
 * closes it. Otherwise the tap goes to the IonSlidingViewClickListener. Each bind also picks a
 * route image, restores or clears the exception icon, and shows the watch-source row only when it
 * has a label.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.RunMonthData
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LeftSlideView
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drarivio.util.AppUtil
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource
import com.qiniu.android.utils.LogUtil

class LotteryListAdapter(data: MutableList<RunMonthData>?, mIDeleteBtnClickListener: IonSlidingViewClickListener) :
    BaseQuickAdapter<RunMonthData, LotteryListAdapter.MyViewHolder>(
        R.layout.item_exlist_item,
        data
    ), LeftSlideView.IonSlidingButtonListener {

    /**
     * Receives item taps and delete-button taps. Both are routed from convert.
     */
    private val mIDeleteBtnClickListener: IonSlidingViewClickListener
    /**
     * The row whose menu is currently open, or null when none is open. Only one menu is tracked at
     * a time.
     */
    private var mMenu: LeftSlideView? = null
    private var coilEngine: CoilEngine
    private var runDataTypeface: Typeface

    init {
        this.mIDeleteBtnClickListener = mIDeleteBtnClickListener
        // The engine and typeface are created once here and reused for every bind. A null engine
        // throws at construction.
        coilEngine = CoilEngine.create()!!
        runDataTypeface =
            Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    }

    /**
     * Every item root must be a LeftSlideView; the cast fails for any other layout root. The cast
     * lets each row report its open and touch events to the adapter.
     */
    inner class MyViewHolder(view: View) : BaseViewHolder(view) {

        init {
            (view as LeftSlideView).setSlidingButtonListener(this@LotteryListAdapter)
        }
    }

    interface IonSlidingViewClickListener {
        fun onItemClick(item: RunMonthData)
        fun onDeleteBtnClick(adapter: LotteryListAdapter, position: Int, item: RunMonthData)
    }


    override fun convert(holder: MyViewHolder, item: RunMonthData) {
        holder.getView<LinearLayout>(R.id.layout_content).let {
            // The content width is the screen width minus 20 dp. For example, a 1080 px screen
            // with 20 dp converting to 60 px gives 1020 px.
            it.layoutParams.width = Utils.getScreenWidth(context) - Utils.dp2px(context, 20f)
            it.setOnClickListener {
                if (menuIsOpen()) {
                    closeMenu()
                } else {
                    mIDeleteBtnClickListener.onItemClick(item)
                }
            }
        }
        holder.getView<View>(R.id.tv_delete).setOnClickListener {
            // layoutPosition is read when the click happens, not when the row is bound, so the
            // position still matches after other rows are inserted or removed.
            mIDeleteBtnClickListener.onDeleteBtnClick(this, holder.layoutPosition, item)
        }

        // Find highest priority URL first
        val roadUrl = when {
            !item.road_url.isNullOrEmpty() -> item.road_url
            !item.road_img_url.isNullOrEmpty() -> item.road_img_url
            !item.share_road_url.isNullOrEmpty() -> item.share_road_url
            else -> item.url
        }

        // All four URL fields may be null, in which case an empty string is passed to the loader.
        coilEngine.loadGridImage(context, roadUrl ?: "", holder.getView<ImageView>(R.id.img_icon))
        holder.getView<TextView>(R.id.tv_km).typeface = runDataTypeface
        holder.getView<ImageView>(R.id.img_icon).scaleType = ImageView.ScaleType.FIT_XY
        holder.setText(R.id.tv_km, StringUtil.formatKM(item.distance))
        holder.getView<TextView>(R.id.tv_time).text = item.time_used
        holder.getView<TextView>(R.id.tv_speed).text = item.pace?.let { DateUtils.getPace(it) }
        holder.getView<TextView>(R.id.tv_calories).text = String.format("%s", "${item.calories}大卡")
        holder.getView<TextView>(R.id.tv_time_date).text = item.date.toString()
        // The exception icon is removed when there is no cheat text and restored otherwise.
        val tvException = holder.getView<TextView>(R.id.tv_exception)
        // On the first bind of a view, the drawables the layout declares are saved in a tag keyed
        // by tv_exception. A later bind can then restore them after an earlier one cleared them.
        if (tvException.getTag(R.id.tv_exception) == null) {
            tvException.setTag(R.id.tv_exception, tvException.compoundDrawablesRelative)
        }
        if (item.cheat.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tv_exception).setCompoundDrawables(null, null, null, null)
        } else {
            // The saved array holds the relative start, top, end and bottom drawables, in that
            // order.
            val icons = tvException.getTag(R.id.tv_exception) as Array<*>
            tvException.setCompoundDrawablesRelative(
                icons[0] as android.graphics.drawable.Drawable?,
                icons[1] as android.graphics.drawable.Drawable?,
                icons[2] as android.graphics.drawable.Drawable?,
                icons[3] as android.graphics.drawable.Drawable?
            )
        }
        holder.getView<TextView>(R.id.tv_exception).text = item.cheat

        // The source row is visible only when souce_type_label has content. When it is hidden, the
        // text set below does not show.
        if (item.souce_type_label.isNotNullOrEmpty()) {
            holder.getView<View>(R.id.linWatchSource).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.linWatchSource).visibility = View.GONE
        }
        holder.getView<TextView>(R.id.tvWatchSource).text = item.souce_type_label.toString()

        // A tap on the whole slide view opens MatchRecordActivity. batch_id is sent as a string,
        // along with the source type and logo extras.
        holder.getView<LeftSlideView>(R.id.item_iy).setOnClickListener {
            val data = item.batch_id.toString()
            val mIntent = Intent(context, MatchRecordActivity::class.java)
            mIntent.putExtra("mBatchId", data)
            mIntent.putExtra("souce_type", item.souce_type)
            mIntent.putExtra("source_logo", item.source_type_logo)
            AppUtil.startActivity(context, mIntent)
        }

    }

    override fun onMenuIsOpen(view: View) {
        LogUtil.e("左滑", "onMenuIsOpen")
        // Records the newly opened row so that a later touch or content tap can close it.
        mMenu = view as LeftSlideView
    }

    override fun onDownOrMove(leftSlideView: LeftSlideView) {
        LogUtil.e("左滑", "onDownOrMove")
        if (menuIsOpen()) {
            // A touch on a different row closes the open menu. A touch on the open row itself
            // leaves it alone.
            if (mMenu != leftSlideView) {
                closeMenu()
            }
        }
    }

    /**
     * 关闭菜单
     */
    fun closeMenu() {
        // mMenu is force-unwrapped, so callers must check menuIsOpen first, as convert and
        // onDownOrMove do.
        mMenu!!.closeMenu()
        mMenu = null
    }

    fun menuIsOpen(): Boolean {
        return mMenu != null
    }
}
